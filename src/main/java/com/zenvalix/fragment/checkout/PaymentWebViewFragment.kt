/*
 * Shows a payment provider's page in a WebView during checkout and turns the URLs it visits into
 * checkout events. newInstance packs the order id, redirect URL, payment type name and PayU/PayPo
 * flags into the arguments, and onCreate reads them back. onCreateView builds the WebView with its
 * clients and then fetches the activity-scoped CheckoutViewModel. onViewCreated either restores
 * the saved WebView state or loads the redirect URL. Request interception and page starts both go
 * through interceptRequest, which matches URL substrings, posts one event and then latches so that
 * later URLs are ignored.
 */
package com.zenvalix.fragment.checkout

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.zenvalix.R
import com.zenvalix.activity.CheckoutEvent
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.interfaces.OnBackPressedHandler
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.azaApi.checkout.PaymentType
import com.zenvalix.model.enums.PaymentType as PaymentMethodType
import com.zenvalix.new_design.ui.checkout.CheckoutViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import timber.log.Timber

class PaymentWebViewFragment : ToolbarChildFragment(), OnBackPressedHandler {

    private var progressView: ProgressBar? = null
    private var redirectUrl: String? = null
    private var webView: WebView? = null
    private lateinit var viewModel: CheckoutViewModel
    /**
     * Set to true after the first matched URL, after which interceptRequest returns at once, so
     * each fragment instance posts at most one event.
     */
    private var hasResult: Boolean = false
    private var orderId: String? = null
    /**
     * These two flags decide whether PayPo status URLs are read and whether a callback URL posts a
     * PayU status event or a plain success.
     */
    private var isPayU: Boolean = false
    private var isPayPo: Boolean = false
    private val environmentHelper: EnvironmentHelper by inject()

    private var toolbarTitle: String =""
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    companion object {
        val ORDER_ID = "order_id"
        val REDIRECT = "redirect"
        val IS_PAYU = "is_payu"
        val IS_PAYPO = "is_paypo"
        val TITLE = "title"

        fun newInstance(
            orderId: String,
            type: PaymentType,
            redirectUrl: String?
        ): PaymentWebViewFragment =
            PaymentWebViewFragment().also { fragment ->
                val bundle = Bundle()
                bundle.putString(ORDER_ID, orderId)
                bundle.putString(REDIRECT, redirectUrl)
                bundle.putString(TITLE, type.name)
                // Both flags come from the same paymentMethodType comparison, so at most one of
                // them can be true.
                bundle.putBoolean(IS_PAYPO, type.paymentMethodType == PaymentMethodType.PAYPO)
                bundle.putBoolean(IS_PAYU, type.paymentMethodType == PaymentMethodType.PAYU)
                fragment.arguments = bundle
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            redirectUrl = it.getString(REDIRECT)
            toolbarTitle = it.getString(TITLE) ?: ""
            orderId = it.getString(ORDER_ID)
            isPayU = it.getBoolean(IS_PAYU)
            isPayPo = it.getBoolean(IS_PAYPO)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the history lets onViewCreated restore the page after recreation instead of
        // loading the redirect URL again.
        webView?.saveState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_payment_web_view, container, false)
        initView(view)
        // This must stay ahead of any page load, because interceptRequest reads this lateinit
        // property and loading only starts in onViewCreated.
        viewModel = activityViewModel<CheckoutViewModel>().value
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            webView?.restoreState(savedInstanceState)
        } else {
            // A null redirect URL is loaded as an empty string.
            webView?.loadUrl(redirectUrl ?: "")
        }
    }

    private fun initView(view: View) {
        progressView = view.findViewById(R.id.web_view_progress)
        webView = view.findViewById(R.id.web_view_payu)
        webView!!.visibility = View.VISIBLE
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true

        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressView?.progress = newProgress
                // This only shows the bar; at 100 the value is updated but the visibility is left
                // as it was.
                if (newProgress != 100) {
                    progressView?.visibility = View.VISIBLE
                }
                Timber.d("NewProgress $newProgress")
            }
        }
        webView!!.webViewClient = object : WebViewClient() {
            // WebView calls this on a background thread and calls onPageStarted on the main
            // thread, so both can reach interceptRequest concurrently. The match result is
            // ignored, and the super call lets the request load normally.
            override fun shouldInterceptRequest(
                view: WebView?, url: String?
            ): WebResourceResponse? {
                interceptRequest(url ?: "")
                return super.shouldInterceptRequest(view, url)
            }


            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                interceptRequest(url)
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
                // The API credentials are sent only for a matching host with a non-null handler,
                // and any other challenge is cancelled.
                if (isShopHost(host) && null != handler) {
                    handler.proceed(
                        environmentHelper.getApiUserName(),
                        environmentHelper.getApiPassword()
                    )
                } else {
                    handler?.cancel()
                }
            }
        }

        webView!!.clearCache(true)
    }

    private fun isShopHost(host: String?): Boolean {
        // The host is lowercased and one trailing dot is trimmed, so "API.Shop.Example." becomes
        // "api.shop.example" and matches the suffix check, while a null host returns false.
        val name = host?.lowercase()?.trimEnd('.') ?: return false
        return name == "shop.example" || name.endsWith(".shop.example")
    }

    /**
     * The lock makes the hasResult check and the later set atomic across the background and main
     * threads.
     */
    @Synchronized
    private fun interceptRequest(url: String): Boolean {
        if (hasResult) {
            return true
        }
        when {
            url.contains("twisto-error") -> viewModel.postFragmentEvent(
                CheckoutEvent.OnResult(
                    false,
                    orderId ?: ""
                )
            )
            url.contains("twisto-success") -> viewModel.postFragmentEvent(
                CheckoutEvent.OnResult(
                    true,
                    orderId ?: ""
                )
            )
            url.contains("paypo") && url.contains("status=") -> {
                if (isPayPo) {
                    when {
                        // contains is case-sensitive, and OK is tested before ERR, so a URL
                        // containing both is reported as a success.
                        url.contains("OK") -> viewModel.postFragmentEvent(
                            CheckoutEvent.OnResult(
                                true,
                                orderId ?: ""
                            )
                        )
                        url.contains("ERR") -> viewModel.postFragmentEvent(
                            CheckoutEvent.OnResult(
                                false,
                                orderId ?: ""
                            )
                        )
                    }
                }
            }
            // For example, a URL containing "payu/status/" posts OnPayUStatus(orderId) when isPayU
            // is true, and OnResult(true, orderId) otherwise.
            url.contains("/callback/ok") || url.contains("payu/status/") -> {
                if (isPayU) {
                    viewModel.postFragmentEvent(CheckoutEvent.OnPayUStatus(orderId ?: ""))
                } else {
                    viewModel.postFragmentEvent(
                        CheckoutEvent.OnResult(
                            true,
                            orderId ?: ""
                        )
                    )
                }

            }
            // The negative callbacks sit below the success branch, so a URL that matches both is
            // reported as a success.
            url.contains("/callback/err") || url.contains("callbackStatus=negative") -> viewModel.postFragmentEvent(
                CheckoutEvent.OnResult(
                    false,
                    orderId ?: ""
                )
            )
            // An orders summary URL sends the flow back to the summary instead of reporting a
            // result.
            url.contains("orders/summary") -> viewModel.postFragmentEvent(CheckoutEvent.BackToSummary())
            else -> return false
        }
        // Only a matched branch reaches this line, because an unmatched URL returns false above
        // without latching.
        hasResult = true
        return true
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // On pause, the toolbar is set back to show only the back button, with the payment type
        // name from the arguments as its title.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(toolbarTitle)
        }
    }
}
