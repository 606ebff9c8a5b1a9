/*
 * Shows a web page under a toolbar title, and both values are passed in the argument bundle that
 * newInstance builds. When the view is ready, it sets the activity-shared toolbar to the title
 * with only a back action. It then puts the authorizing client on the WebView, enables JavaScript
 * and loads the URL. The fragment needs those arguments, so creating it without newInstance makes
 * onViewCreated throw.
 */
package com.zenvalix.new_design.ui.web_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignWebViewFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.util.web.WebViewClientWithAuthorization
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WebViewFragment : ToolbarChildFragment() {

    /**
     * The view model is scoped to the activity, so this update changes the toolbar that the
     * hosting activity shows.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    private val environmentHelper: EnvironmentHelper by inject()
    /**
     * This is assigned in onCreateView, and reading it before then throws.
     */
    private lateinit var binding: NewDesignWebViewFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = NewDesignWebViewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarViewModel.update {
            // requireArguments throws when the fragment has no argument bundle.
            it.setTitle(requireArguments().getString(TITLE_KEY)).showOnlyBack()
        }

        binding.webView.apply {
            // The client is set before loadUrl, so even the first request goes through it.
            webViewClient = WebViewClientWithAuthorization(environmentHelper)
            settings.javaScriptEnabled = true
            loadUrl(requireArguments().getString(URL_KEY) ?: "")
        }
    }

    companion object {

        private const val TITLE_KEY = "TITLE_KEY"
        private const val URL_KEY = "URL_KEY"

        /**
         * The title and URL live in arguments rather than constructor fields, so they are restored
         * when the system recreates the fragment.
         */
        fun newInstance(title: String, url: String) =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(URL_KEY, url)
                }
            }
    }
}
