/*
 * Shows a web page in a WebView and picks its source from the fragment arguments: a page id
 * formatted into Constant.STATIC_PAGE_B2B_URL, a product id whose size-table HTML is fetched and
 * loaded as a string, or a plain link. onCreate reads the arguments, onCreateView sets up the back
 * handling and the WebView clients, and onViewCreated calls forceReload, which clears cache and
 * history before loadPage. On resume the toolbar state goes to the activity-scoped
 * ToolbarViewModel. PDF links get a download button that queues the file in DownloadManager once
 * storage permission is settled. A download-complete receiver is registered in onStart and removed
 * in onStop.
 */
package com.zenvalix.fragment.staticPage

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideToolbar
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.CookiesFragment
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.navigation.NavHelper
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.util.Constant
import com.zenvalix.util.helpers.NetworkHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.rxjava3.core.Completable

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import timber.log.Timber

/**
 * Instances come from custom() or productSizeTable(). Arguments are read with requireArguments(),
 * so a fragment created without a Bundle throws in onCreate.
 */
class StaticPageFragment : ToolbarChildFragment() {

    private val preferenceRepository: PreferenceRepository by inject()
    private val appDataCollection: AppDataCollection by inject()
    private val environmentHelper: EnvironmentHelper by inject()

    private var progressView: ProgressBar? = null
    private var webView: WebView? = null
    private var downloadButton: FloatingActionButton? = null
    private var link: String? = null
    var title: String? = null
    /**
     * -1 means unset. loadPage uses the page id only when it is greater than 0, so 0 also counts
     * as unset.
     */
    private var pageId = -1
    /**
     * Like pageId, this is used by loadPage only when greater than 0. productSizeTable is the
     * factory here that writes it.
     */
    private var productId = -1L

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    /**
     * onRequestPermissionsResult checks this code to know the result belongs to the storage
     * request in checkAndRequestPermissions.
     */
    private val PERMISSION_REQUEST_CODE = 1000
    /**
     * The same instance is registered in onStart and unregistered in onStop, so this field must
     * not be reassigned between those calls.
     */
    private var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    companion object {
        const val pageIdKey = "PAGE_ID"
        const val linkKey = "LINK_KEY"
        const val titleKey = "TITLE"
        const val titleStringKey = "TITLE_KEY"
        const val productIdKey = "PRODUCT_ID"
        var fullScreen = false
        private const val fullScreenKey = "FULL_SCREEN"

        /**
         * Stores only a title string and a URL. Page and product ids stay -1, so loadPage takes
         * the link branch. With no full-screen flag, getBoolean returns false and onResume shows
         * the title with a back button.
         */
        fun custom(title: String, url: String): StaticPageFragment {
            val fragment = StaticPageFragment()
            val bundle = Bundle()
            bundle.putString(titleStringKey, title)
            bundle.putString(linkKey, url)
            fragment.arguments = bundle
            return fragment
        }


        /**
         * The size_chart string resource becomes the title. full is stored in the arguments and
         * decides in onResume whether the toolbar is hidden.
         */
        @JvmStatic
        fun productSizeTable(productId: Long, full: Boolean) =
            buildFragment(productId, R.string.size_chart, full)

        private fun buildFragment(productId: Long, title: Int? = null, full: Boolean = false): StaticPageFragment {
            val fragment = StaticPageFragment()
            // fullScreen lives in the companion object; each fragment also keeps its own value
            // in its arguments, and custom() pages never hide the toolbar.
            fullScreen = full
            val bundle = Bundle()
            bundle.putLong(productIdKey, productId)
            bundle.putBoolean(fullScreenKey, full)
            // When no resource id is given, onCreate reads -1 here and falls back to
            // titleStringKey. That key is absent for this factory, so the title ends up "".
            if (title != null) bundle.putInt(titleKey, title)

            fragment.arguments = bundle
            return fragment
        }
    }

    /* LifeCycle Calling ------------------------------------------------------------------------ */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageId = requireArguments().getInt(pageIdKey, -1)
        productId = requireArguments().getLong(productIdKey, -1)
        // A resource id only counts when it is positive. For example, productSizeTable yields the
        // size_chart text, while custom() has no int, so -1 gives "" and the next line takes the
        // string argument.
        title = requireArguments().getInt(titleKey, -1)
            .takeIf { it > 0 }
            ?.let { getString(it) }
            .orEmpty()
        if (title?.isBlank() == true) title = requireArguments().getString(titleStringKey) ?: ""
        link = requireArguments().getString(linkKey)
        // A link containing the pdf string resource is wrapped in the pdf_url format. onCreateView
        // and downloadButton work on this rewritten value, not on the raw argument.
        if (link?.contains(getString(R.string.pdf)) == true) {
            link = getString(R.string.pdf_url, link)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_static_page, container, false)
        progressView = view.findViewById(R.id.web_view_progress)
        webView = view.findViewById(R.id.web_view)
        downloadButton = view.findViewById(R.id.download_button)

        // The callback is bound to viewLifecycleOwner, so it is removed with the view and a back
        // stack of these fragments never stacks stale handlers.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Only reset_password and pages/view links step back through WebView
                        // history first. Any other link, or one with no history, leaves the
                        // fragment.
                        if (link?.contains("reset_password") == true || link?.contains("pages/view") == true) {
                            if (webView?.canGoBack() == true) {
                                webView?.goBack()
                                return
                            }
                        }
                        requireActivity().supportFragmentManager.popBackStack()
                        // After the pop, the cookies dialog is shown if the config's current
                        // cookie version differs from the stored one. A missing config or
                        // cookieInfo skips it.
                        appDataCollection.getAppConfig()?.cookieInfo?.let{
                            if (preferenceRepository.getCookieVersion != it.currentVersion){
                                CookiesFragment.newInstance()
                                    .show(
                                        requireActivity().supportFragmentManager,
                                        "cookieFragment"
                                    )
                            }
                        }
                    }
                })
        // This uses the same pdf-string test as onCreate, applied to the already rewritten link.
        if (link?.contains(getString(R.string.pdf)) == true)
            downloadButton?.visibility = View.VISIBLE
        else downloadButton?.visibility = View.GONE
        initAndSetUpComponents()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after initAndSetUpComponents, so the clients and settings are in place before
        // the first load.
        forceReload()
    }

    override fun onResume() {
        super.onResume()
        toolbarViewModel.update {
            // This reads the fragment's own argument, not the shared companion fullScreen, so each
            // page keeps its own toolbar mode. custom() pages have no key and never hide the
            // toolbar.
            if (requireArguments().getBoolean(fullScreenKey)) it.hideToolbar()
            else it.setTitle(title).showOnlyBack()
        }
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        webView?.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(true)
        super.onPause()
    }

    override fun onDestroyView() {
        // Nulling the reference turns the later safe calls, such as a delayed reload or a late
        // HTML result, into no-ops once the view is gone.
        webView = null
        System.gc()
        super.onDestroyView()
    }
    /* --------------------------------------------------------------------------------------- */

    /* Methods --------------------------------------------------------------------------------- */
    private fun loadPage() {
        // When offline, the fragment backs out after 500 ms and loads nothing.
        if (NetworkHelper.isInternetConnected(context, view)) {
            // The order sets precedence: page id, then product id, then link. For example, pageId
            // 5 with productId 9 loads only the formatted page URL.
            when {
                pageId > 0 -> (java.lang.String.format(
                    Constant.STATIC_PAGE_B2B_URL,
                    pageId
                )).let {
                    Timber.w(it)
                    webView?.loadUrl(it)
                }
                // Failure backs out of the page. The HTML is loaded with an asset base URL, so
                // relative references resolve against the app's bundled assets.
                productId > 0 -> bindToLifeCycle(apiDataSource.getProductSizeTable(productId))
                    .subscribe(object : AzaApiCallback<String>() {
                        override fun onFailure(error: AzaApiError) {
                            activity?.onBackPressed()
                        }

                        override fun onResult(html: String) {
                            webView?.loadDataWithBaseURL(
                                "file:///android_asset/",
                                html,
                                "text/html",
                                "UTF-8",
                                null
                            )
                        }
                    })
                else -> link?.let {
                    webView?.loadUrl(it)
                }
            }
        } else
            Handler().postDelayed({
                activity?.onBackPressed()
            }, 500)
    }

    /**
     * This is public, and onPageFinished also calls it for PDF links. Clearing cache and history
     * first means each call fetches fresh content and back-navigation starts over.
     */
    fun forceReload() {
        webView?.clearCache(true)
        webView?.clearHistory()
        loadPage()
    }

    /**
     * The reload runs at subscription time on the subscribing thread. The Completable then
     * finishes at once and does not wait for the page to finish loading.
     */
    fun loadData() = Completable.defer {
        forceReload()
        return@defer Completable.complete()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initAndSetUpComponents() {
        // JavaScript and DOM storage are turned on for every source type, including the inline
        // size-table HTML.
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true

        progressView?.progress = 0
        webView?.clearCache(true)

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                Timber.w("progress $newProgress ${webView?.visibility.toString()}")
                progressView?.progress = newProgress
                // The bar is hidden at 100 and nothing in this class makes it visible again, so
                // later reloads in the same view show no progress.
                if (newProgress == 100) progressView?.visibility = View.GONE
            }
        }
        webView?.webViewClient = object : WebViewClient() {
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                Timber.e(errorResponse?.reasonPhrase.toString())
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                Timber.e(error?.description.toString())
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
                // Credentials from environmentHelper go only to a host matching the host of
                // STATIC_PAGE_B2B_URL, ignoring case. Any other host, or a null host, gets the
                // default handling.
                val apiHost = Uri.parse(Constant.STATIC_PAGE_B2B_URL).host
                if (host != null && apiHost != null && host.equals(apiHost, ignoreCase = true)) {
                    handler?.proceed(
                        environmentHelper.apiUserName,
                        environmentHelper.apiPassword
                    )
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                if (url?.contains(".pdf") == true) {
                    val newUrl = url.split("url=").last()
                    NavHelper.handleUnknownUrl(newUrl, "")
                }
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Timber.e("OnPageFinished")
                // For PDF links, a finish before progress reaches 100 starts another forceReload.
                // This repeats until a finish arrives with progress at 100.
                if (progressView?.progress != 100 && link?.contains(".pdf") == true)forceReload()
                else super.onPageFinished(view, url)
            }
        }
        webView?.clearHistory()
        downloadButton?.setOnClickListener {
            link?.let {
                var url = it.split(Regex("(?=https)")).last()

                downloadPdfFromUrl(url)
            }
        }
    }

    /**
     * Compares class, argument count, product id and page id. A missing key reads as 0 here, not
     * -1, so two fragments without ids match on those checks.
     */
    fun areSame(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val otherPage = other as? StaticPageFragment
        if (arguments?.size() != otherPage?.arguments?.size()) return false
        val productId = arguments?.getLong(productIdKey)
        if (productId != otherPage?.arguments?.getLong(productIdKey)) return false
        val itemId = arguments?.getInt(pageIdKey)
        return if (itemId != null) otherPage?.arguments?.getInt(pageIdKey) == itemId
        else true
    }

    // Function to download a PDF file from a URL
    private fun downloadPdfFromUrl(fileUrl: String) {
        // When permission is not yet settled, nothing is queued and the user must tap again after
        // granting.
        if (checkAndRequestPermissions()) {
            // Get the file name from the URL
            val fileName = fileUrl.split("/").last()
            // Create a download request
            val request = DownloadManager.Request(Uri.parse(fileUrl)).apply {
                setTitle(fileName)
                setDescription("Downloading file from $fileUrl")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
            // Initialize the download manager and enqueue the download request
            val downloadManager =
                requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
        }
    }

    /**
     * Returns true when the permission is held or on Android 13 and later, where it is not
     * requested. Otherwise it starts the request and returns false.
     */
    private fun checkAndRequestPermissions(): Boolean {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        ) requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            PERMISSION_REQUEST_CODE
        )
        else return true
        return false
    }

    // Handle permission request result
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A denial or an empty result only shows a toast. A grant does not start the pending
        // download.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) Toast.makeText(
                requireContext(),
                getString(R.string.download_faild),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag argument to registerReceiver exists from API 33, so older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireActivity().registerReceiver(
            onComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_EXPORTED
        )
        else requireActivity().registerReceiver(
            onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart, using the same receiver instance.
        requireActivity().unregisterReceiver(onComplete)
    }
}
