/*
 * Shows a web page in a WebView, taking the URL and the toolbar title from the launching intent's
 * URL and TITLE extras. The WebView runs with JavaScript enabled and a client built from the
 * injected EnvironmentHelper. A back-only toolbar finishes the activity. Before onCreate,
 * attachBaseContext wraps the base context in the locale given by LanguageHelper, falling back to
 * a locale built from the id_ua string resource.
 */
package com.zenvalix.activity

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.util.LanguageHelper
import com.zenvalix.util.LocaleContextWrapper
import com.zenvalix.util.web.WebViewClientWithAuthorization
import com.zenvalix.view.toolbar.ToolbarView
import java.util.Locale
import org.koin.android.ext.android.inject

class WebViewActivity : AppCompatActivity() {

    private val languageHelper: LanguageHelper by inject()
    private val environmentHelper: EnvironmentHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val toolbar = findViewById<ToolbarView?>(R.id.toolbar)
        // The toolbar lookup is nullable, so with a layout that has no toolbar both toolbar setup
        // calls are skipped.
        toolbar?.seOnClick(object : ToolbarView.ToolbarAction() {
            override fun onBackClicked() {
                finish()
            }
        })
        toolbar?.updateView(
                ToolbarViewModel.ToolbarState().showOnlyBack().setTitle(intent.getStringExtra(TITLE))
        )

        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewClientWithAuthorization(environmentHelper)
        webView.settings.javaScriptEnabled = true

        // A missing URL extra loads an empty string instead of passing null to loadUrl.
        webView.loadUrl(intent.getStringExtra(URL) ?: "")
    }

    override fun attachBaseContext(newBase: Context?) {
        val languageCode = newBase?.let { languageHelper.getCurrentLanguageLocale(it) }
                ?: Locale(newBase?.getString(R.string.id_ua))
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, languageCode))
    }

    companion object {
        const val TITLE = "TITLE"
        const val URL = "URL"
    }
}
