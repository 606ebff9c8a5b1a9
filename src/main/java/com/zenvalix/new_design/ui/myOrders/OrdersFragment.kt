/*
 * Shows the user's orders in a list, or an empty state with a two-column grid of recommended
 * products when there are none. onCreateView inflates the binding, sets up the grid, registers
 * observers for the order list and loading state, then asks the view model to load. Each
 * order-list emission either marks group headers, sorts and shows the orders, or reveals the empty
 * layout. The host context must implement OrdersRouter, and a pending cancel id on it triggers a
 * reload on resume.
 */
package com.zenvalix.new_design.ui.myOrders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvalix.Application
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignMyOrdersFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.interfaces.routes.OrdersRouter
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.orders.Order
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.OrderDetailsUri
import com.zenvalix.new_design.ui.myOrders.adapter.OrdersAdapter
import com.zenvalix.new_design.ui.product.recommended.adapter.PurchaseRecommendedProductsAdapter
import com.zenvalix.util.InterfaceImplementationException
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrdersFragment : ToolbarChildFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every access goes through ?. so late
     * callbacks after the view is gone do nothing.
     */
    private var binding: NewDesignMyOrdersFragmentBinding? = null

    private val viewModel: OrdersViewModel by viewModel { parametersOf(defaultRxErrorHandler) }
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    /**
     * Created once per fragment instance, so it outlives view recreation; its two callbacks lead
     * to onOrderClicked and showOrderDetails.
     */
    private val ordersAdapter = OrdersAdapter(::onOrderClicked, ::showOrderDetails)
    /**
     * Assigned during onCreateView; showEmptyLayout reads it, so it must be set before any
     * order-list emission arrives.
     */
    private lateinit var purchaseRecommendedProductsAdapter: PurchaseRecommendedProductsAdapter
    private var ordersRouter: OrdersRouter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = NewDesignMyOrdersFragmentBinding.inflate(layoutInflater, container, false)
        // Must run before observeData, because an empty emission calls showEmptyLayout, which
        // needs the recommendations adapter.
        initAndSetupComponents()
        observeData()
        viewModel.initData()
        AnalyticsManager.screenView(AnalyticsConst.Screen.user_profile_orders_screen)
        SunriseManager.screenView(AnalyticsConst.Screen.user_profile_orders_screen)
        return binding?.root
    }

    private fun observeData() {
        viewModel.orderList.observe(viewLifecycleOwner) { orders ->
            if (!orders.isNullOrEmpty()) {
                hideEmptyLayout()
                // The isFirst marks are written into the Order objects in the order the view model
                // delivers them, before the sort below, so headers follow that order rather than
                // the displayed one.
                setFirst(orders)
                binding?.rvOrders?.adapter = ordersAdapter
                // Newest createdDate first.
                ordersAdapter.orderList = orders.sortedByDescending { it.createdDate }
                binding?.rvOrders?.visibility = View.VISIBLE
            } else {
                showEmptyLayout()
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding?.apply {
                progressbar.root.showHideProgressBar(it)
            }
        }
    }

    // The first two orders are always marked; later ones only when their month differs from the previous order's.
    private fun setFirst(orderList: List<Order>) {
        if (orderList.isNotEmpty()) {
            orderList.firstOrNull()?.isFirst = true
            val ordersCount = orderList.size
            if (ordersCount >= 2) {
                orderList.getOrNull(1)?.isFirst = true
            }
            // Example with months Jan, Jan, Jan, Feb: indices 0 and 1 are marked by the rule
            // above, index 2 gets false, index 3 gets true. Two null dates compare equal; one null
            // date against a set one counts as different.
            for (i in 2 until ordersCount) {
                orderList.getOrNull(i)?.isFirst =
                    orderList.getOrNull(i)?.createdDate?.month != orderList.getOrNull(i - 1)?.createdDate?.month
            }
        }
    }

    private fun initAndSetupComponents() {
        binding?.apply {
            emptyOrders.visibility = View.GONE
            emptyOrdersButton.visibility = View.GONE
            recommendationList.visibility = View.GONE
        }
        initRecommendedProductsView()
    }

    private fun initRecommendedProductsView() {
        binding?.apply {
            // The tooltip text and omnibus flag are read once, when the adapter is built; a
            // product tap sends its product deeplink.
            purchaseRecommendedProductsAdapter = PurchaseRecommendedProductsAdapter(
                viewModel.getLowestPriceTooltipTmp(),
                viewModel.getOmnibusFlag(),
                onClickOpen = { product, _ ->
                    NavHelper.deeplinkUri(product.toProductUri()).sendEvent()
                }
            ).apply { setHasStableIds(true) }
            recommendationList.apply {
                layoutManager = GridLayoutManager(context, 2)
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                isFocusable = false
                // Uses a view pool held by Application, so item views can be shared with other
                // lists that use the same pool.
                setRecycledViewPool(Application.recommendedViewPool)
                adapter = purchaseRecommendedProductsAdapter
            }
        }
    }

    override fun onResume() {
        super.onResume()
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.your_orders))
        }
        // The id is cleared before reloading, so each cancel id set on the router causes one
        // reload.
        ordersRouter?.orderCancelId?.let {
            ordersRouter?.orderCancelId = null
            viewModel.initData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not an OrdersRouter makes attachment throw.
        ordersRouter = when (context) {
            is OrdersRouter -> context
            else -> throw InterfaceImplementationException(context, OrdersRouter::class)
        }
    }

    override fun onDetach() {
        super.onDetach()
        ordersRouter = null
    }

    /**
     * Does nothing when receiver is null. Example: name A, address B, post P, city C gives the
     * text "A\nB\nP C".
     */
    fun onOrderClicked(order: Order) {
        viewModel.receiver?.also {
            NavHelper.deeplinkUri(OrderDetailsUri(String.format("%s\n%s\n%s %s",
                it.name,
                it.address,
                it.post,
                it.city))).addExtra(order).sendEvent()
        }
    }

    /**
     * Unlike onOrderClicked, this still navigates with an empty text when receiver is null.
     */
    fun showOrderDetails(order: Order) {
        NavHelper.deeplinkUri(OrderDetailsUri(
            viewModel.receiver?.receiverInfoText ?: ""))
            .addExtra(order).sendEvent()
    }

    private fun hideEmptyLayout() {
        binding?.apply {
            emptyOrdersButton.visibility = View.GONE
            recommendationList.visibility = View.GONE
            emptyOrders.visibility = View.GONE
        }
    }

    private fun showEmptyLayout() {
        binding?.apply {
            emptyOrders.visibility = View.VISIBLE
            emptyOrdersButton.visibility = View.VISIBLE
            recommendationList.visibility = View.VISIBLE
            // Takes the recommendations' value at this moment, or an empty list if none has
            // arrived; later changes are not observed here.
            purchaseRecommendedProductsAdapter.productList = viewModel.recommendations.value.orEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): OrdersFragment = OrdersFragment()
    }
}
