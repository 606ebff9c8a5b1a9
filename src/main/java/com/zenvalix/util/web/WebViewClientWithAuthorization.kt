package com.zenvalix.util.web

import android.content.Intent
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zenvalix.manager.EnvironmentHelper

open class WebViewClientWithAuthorization(private val environmentHelper: EnvironmentHelper): WebViewClient() {

    override fun onReceivedHttpAuthRequest(view: WebView,
                                           handler: HttpAuthHandler,
                                           host: String,
                                           realm: String) {
        // The API credentials go only to the API's own host; any other host gets the default handling.
        if (host.equals(Uri.parse(environmentHelper.apiUrl).host, ignoreCase = true)) {
            handler.proceed(environmentHelper.apiUserName, environmentHelper.apiPassword)
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return when {
            // Returning false lets the WebView load http and https pages itself; returning true in
            // the other branches means the WebView does not load the URL.
            url.startsWith("http://") || url.startsWith("https://") -> false
            url.startsWith("intent://") -> {
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent?.let {
                        // only activities that accept browsable links may be opened from a page
                        it.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector leaves the system to resolve the target
                        // from the intent's action and data, not from an explicit class named in
                        // the URL.
                        it.component = null
                        it.selector = null
                        view.context.startActivity(it)
                    }
                } catch (e: Exception) {
                }

                true
            }
            else -> {
                // Other schemes, such as mailto: or tel:, go to ACTION_VIEW; if no app handles
                // them, the exception is swallowed and the current page stays.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    view.context.startActivity(intent)
                } catch (e: Exception) {
                }
                true
            }
        }
    }
}
