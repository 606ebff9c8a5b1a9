/*
 * Loads an order by the id taken from the fragment arguments and, once it arrives, builds a
 * four-page ViewPager2 for the return flow: select products, select shipment, summary, and a
 * pickup-point map. The page fragments receive this fragment as their ReturnStepCallback, so they
 * move the flow on through setShipmentStep, setSummaryStep, openMap and selectedPickupPoint. The
 * progress bar is driven through showLoading and hideLoading. The hosting screen asks onBackPress
 * whether to leave. onCreate must read orderId before onCreateView starts loadOrder.
 */
package com.zenvalix.fragment.returns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideToolbar
import com.zenvalix.adapter.returns.ReturnViewPagerAdapter
import com.zenvalix.interfaces.ReturnStepCallback
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.checkout.PickupPoint
import com.zenvalix.model.azaApi.returns.ReturnDetails
import com.zenvalix.model.azaApi.returns.ReturnShipmentResponse
import com.zenvalix.navigation.deeplink.uri.ReturnsUri
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.tasks.AppDataCollection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ReturnsFragment : ToolbarChildFragment(), ReturnStepCallback {

    private val appDataCollection: AppDataCollection by inject()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    private lateinit var viewpager: ViewPager2
    var progressBar: ProgressBar? = null
    var returnMapFragment: ReturnMapFragment? = null
    var returnSelectProducts: ReturnSelectProducts? = null
    var returnSelectShipment: ReturnSelectShipment? = null
    var returnPlace: ReturnSummary? = null

    /**
     * Stays 0 until onCreate reads the arguments; loadOrder requests this id.
     */
    private var orderId: Long = 0
    /**
     * Null until a load succeeds; onBackPress treats null as no content, and initViewPager
     * dereferences it with !!.
     */
    internal var returnDetails: ReturnDetails? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, as newInstance
        // supplies them.
        orderId = with(ReturnsUri) { requireArguments().fromArgs().orderId }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_returns, container, false)
        viewpager = rootView.findViewById(R.id.view_pager)
        progressBar = rootView.findViewById(R.id.progress_bar)
        // Loading starts here, so every recreation of the view sends a new request and rebuilds
        // the pager.
        loadOrder()
        return rootView
    }

    /**
     * Creates a new adapter and new page fragments on each call, so it must run only after
     * returnDetails is set. Page indices 0 products, 1 shipment, 2 summary and 3 map are
     * hard-coded in onBackPress and the step methods.
     */
    internal fun initViewPager() {
        val adapter = ReturnViewPagerAdapter(this)

        returnSelectProducts = ReturnSelectProducts.newInstance(returnDetails!!, this)
        returnSelectShipment = ReturnSelectShipment.newInstance(returnDetails!!, this)
        returnPlace = ReturnSummary.newInstance(returnDetails!!, this)
        returnMapFragment = ReturnMapFragment.newInstance(this)

        adapter.addFragment(returnSelectProducts!!)
        adapter.addFragment(returnSelectShipment!!)
        adapter.addFragment(returnPlace!!)
        adapter.addFragment(returnMapFragment!!)
        // With swiping off, pages change only through the setCurrentItem calls in this class.
        viewpager.isEnabled = false
        viewpager.isUserInputEnabled = false
        // With four pages, a limit of 3 keeps every other page within reach of whichever page is
        // current.
        viewpager.offscreenPageLimit = 3
        viewpager.adapter = adapter
        adapter.notifyDataSetChanged()
    }


    fun loadOrder() {
        apiDataSource.getOrder(orderId)
            .mapAzaResponse()
            .bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess {
                    returnDetails = response.data
                    initViewPager()
                }
                // Only the progress bar is hidden here; the pager is not built and returnDetails
                // keeps its earlier value.
                onError { hideLoading() }
            }
    }


    /**
     * Returns true when the caller should leave the screen and false when the back press was
     * handled here. From the map (3) it jumps to shipment (1), skipping the summary. From shipment
     * (1) it clears the pickup point, scrolls products to the top and then lands on page 0. The
     * summary (2) exits.
     */
    fun onBackPress(): Boolean {
        if (returnDetails == null)  // No page content, exit
            return true
        // If not on the first page, go back to the previous page
        if (viewpager.currentItem > 0) {
            // Handle the case where the user is on the successful place order page
            if (viewpager.currentItem == 2)
                return true
            if (viewpager.currentItem == 3) {
                viewpager.setCurrentItem(1, false)
                return false
            }
            if (viewpager.currentItem == 1) {
                selectedPickupPoint(null)
                returnSelectProducts?.scrollToTop()
            }
            // Go back to the previous page
            viewpager.currentItem = viewpager.currentItem - 1
            return false
        }
        // If on the first page, exit
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume because the toolbar state belongs to the activity and other screens
        // can change it.
        toolbarViewModel.update { it.hideToolbar() }
    }

    override fun setShipmentStep(shipment: ReturnShipmentResponse) {
        // Shows the shipment page first, then passes the shipment to it.
        viewpager.setCurrentItem(1, true)
        returnSelectShipment?.onStepSelected(shipment)
    }

    override fun setSummaryStep(returnId: String, token: String) {
        // For example, id 42 and token abc give getReturnCompleteUrl() + "?id=42&token=abc&webView=1".
        // The URL is set before the page is shown.
        val url = appDataCollection.getReturnCompleteUrl() + "?id=" + returnId +
            "&token=" + token + "&webView=1"
        // If the pager was never built, returnPlace is null and the URL is dropped.
        returnPlace?.url = url
        viewpager.setCurrentItem(2, true)
    }

    override fun reloadView() {
        // A reload rebuilds the whole pager and all page fragments.
        loadOrder()
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    override fun openMap() {
        viewpager.setCurrentItem(3, false)
    }

    override fun selectedPickupPoint(pickupPoint: PickupPoint?) {
        // Passing null clears the selection; either way the flow returns to the shipment page.
        returnSelectShipment?.refreshDeliveryView(pickupPoint)
        viewpager.setCurrentItem(1, true)
    }

    companion object {
        @JvmStatic
        fun newInstance(returnsUri: ReturnsUri): ReturnsFragment =
            ReturnsFragment().apply { arguments = returnsUri.toArgs() }
    }
}
