/*
 * Hosts a chat page in a WebView kept in the companion object, so one WebView and its loaded page
 * outlive each fragment instance. Each time a view is created, init builds the WebView if none
 * exists yet, and only when a connection is present. It then points the WebView's
 * MutableContextWrapper at the current context and moves the WebView into this fragment's
 * container. onDestroyView detaches it and switches the wrapper to the application context, so the
 * shared WebView does not keep using the destroyed fragment's context. Without a connection the
 * screen closes itself after 500 ms.
 */
package com.zenvalix.fragment

import android.content.MutableContextWrapper
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showChatButton
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.util.helpers.NetworkHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChatWebViewFragment : ToolbarChildFragment() {

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private var webViewContainer: FrameLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_static_page, container, false)
        webViewContainer = view.findViewById(R.id.layout)
        // This shares the static-page layout. The progress bar and download button are hidden
        // because this screen does not use them, and the nullable lookups tolerate their absence.
        view.findViewById<ProgressBar?>(R.id.web_view_progress)?.visibility = View.GONE
        view.findViewById<FloatingActionButton?>(R.id.download_button)?.visibility = View.GONE
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        // A View can have only one parent, so it is detached here before the next instance adds it
        // to its own container.
        webView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        (webView?.context as? MutableContextWrapper)?.baseContext = requireContext().applicationContext
        webViewContainer = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        toolbarViewModel.update { it.setTitle("   Czat").showChatButton() }
    }

    private fun init() {
        // Makes the window resize when the soft keyboard opens, so the page is laid out above the
        // keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        if(NetworkHelper.isInternetConnected(context, view)) {
            // Only the first instance creates and loads the page. Later instances reuse it with
            // its state, so the cache and history are cleared only at creation.
            if (webView == null) {
                // The wrapper lets the base context be swapped on each attach or detach without
                // recreating the WebView.
                webView = WebView(MutableContextWrapper(requireContext()))
                webView?.clearCache(true)
                webView?.clearHistory()
                webView?.loadUrl(EnvironmentHelper.chatUrl(getString(R.string.url_chat)))
            }
            (webView?.context as? MutableContextWrapper)?.baseContext = requireContext()
            // Clears the container before the shared WebView is added.
            webViewContainer?.removeAllViews()
            webView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                webViewContainer?.addView(it)
                // These settings are applied again on every init, including for a reused WebView.
                it.settings.javaScriptEnabled = true
                it.settings.domStorageEnabled = true
                it.webChromeClient = WebChromeClient()
                it.webViewClient = object : WebViewClient() {
                    @Deprecated("Deprecated in Java")
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        // Returning false keeps every navigation inside this WebView instead of
                        // handing the link to another app.
                        return false
                    }
                }
            }
            } else {
                // The no-argument Handler posts to the current thread's looper, here the main
                // thread. The safe call on activity means nothing happens if the fragment is
                // detached within the 500 ms.
                Handler().postDelayed(
                    {
                        activity?.onBackPressed()
                    },
                    500
                )
            }
    }

    companion object {
        // Shared by all instances; re-attached to the current container on each init.
        private var webView: WebView? = null
        @JvmStatic
        fun newInstance() = ChatWebViewFragment()
    }
}
