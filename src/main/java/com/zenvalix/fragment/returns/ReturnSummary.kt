/*
 * Hosts a single web view for the placed return's page. The web view gets a client built from the
 * injected environment settings and has JavaScript turned on. The page comes only from url, so the
 * view stays blank until url is set. The url setter and onCreateView each load the page, so the
 * order in which the two happen does not matter.
 */
package com.zenvalix.fragment.returns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.databinding.NewDesignWebViewFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.interfaces.ReturnStepCallback
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.azaApi.returns.ReturnDetails
import com.zenvalix.util.web.WebViewClientWithAuthorization
import org.koin.android.ext.android.inject

/**
 * Last step of the return flow: the page of the placed return, shown from [url].
 */
class ReturnSummary : ToolbarChildFragment() {

    private val environmentHelper: EnvironmentHelper by inject()

    /**
     * Null until onCreateView runs. The url setter reaches the web view through safe calls, so a
     * url set before then is only stored.
     */
    private var binding: NewDesignWebViewFragmentBinding? = null

    private var returnDetails: ReturnDetails? = null

    private var callback: ReturnStepCallback? = null

    /**
     * Set when the return is placed; loads at once when the view already exists, otherwise when it
     * is created.
     */
    var url: String? = null
        set(value) {
            field = value
            // A null url loads nothing and leaves the page already shown.
            value?.let { binding?.webView?.loadUrl(it) }
        }

    companion object {
        @JvmStatic
        fun newInstance(
            returnDetails: ReturnDetails,
            callback: ReturnStepCallback
        ) = ReturnSummary().also {
            it.returnDetails = returnDetails
            it.callback = callback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignWebViewFragmentBinding.inflate(inflater, container, false)
        binding?.webView?.apply {
            webViewClient = WebViewClientWithAuthorization(environmentHelper)
            settings.javaScriptEnabled = true
            // Loads a url that was set before the view existed. The this@ReturnSummary label picks
            // the fragment's url rather than the web view's own url.
            this@ReturnSummary.url?.let { loadUrl(it) }
        }
        return binding?.root
    }
}
