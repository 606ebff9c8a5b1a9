/*
 * Shows one order's details: the header rows, products, promotions, delivery timeline and the
 * actions allowed for the order's status. onCreate reads the order id from the arguments and asks
 * OrderDetailsViewModel to load it. onCreateView wires the adapters and click handlers and then
 * subscribes to the view model's LiveData, and those observers do all the rendering. User actions
 * go back to the view model (cancel, reorder, add to basket) or out through OrdersRouter and
 * NavHelper. The binding exists only between onCreateView and onDestroyView, so every view access
 * goes through binding?.let and is skipped outside that window.
 */
package com.zenvalix.new_design.ui.orderDetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.OrderDetailsAdapter
import com.zenvalix.databinding.NewDesignFragmentOrderDetailsBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.fragment.checkout.PromoInfoAdapter
import com.zenvalix.fragment.orders.bottomsheet.CancelOrderBottomSheetDialog
import com.zenvalix.interfaces.routes.OrdersRouter
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.cart.PromoInfo
import com.zenvalix.model.azaApi.orders.Order
import com.zenvalix.model.azaApi.orders.OrderProduct
import com.zenvalix.model.azaApi.orders.OrderStatus
import com.zenvalix.model.azaApi.orders.ReorderItem
import com.zenvalix.model.azaApi.orders.isFinished
import com.zenvalix.model.orderDetails.DeliveryStage
import com.zenvalix.model.orderDetails.OrderDetails
import com.zenvalix.model.productDetails.OrderDetailsProgressStep
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.OrderDetailsUri
import com.zenvalix.navigation.deeplink.uri.ProductViewUri
import com.zenvalix.navigation.deeplink.uri.ReturnsUri
import com.zenvalix.new_design.ui.myOrders.adapter.ProductInOrderDetailsAdapter
import com.zenvalix.new_design.ui.orderDetails.adapter.OrderDetailsProgressAdapter
import com.zenvalix.new_design.ui.orderDetails.buy_again.BuyAgainBottomSheetDialog
import com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.services.ErrorType
import com.zenvalix.util.InterfaceImplementationException
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.helpers.PolishTextHelper
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.safeClick
import com.zenvalix.utils.view.CustomSnackBar
import com.zenvalix.utils.view.findSuitableParent
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderDetailsFragment : ToolbarChildFragment() {
    /**
     * Holds the open buy-again sheet so the size-picker callback can update the row whose size was
     * changed.
     */
    var dialog: BuyAgainBottomSheetDialog?= null
    /**
     * Assigned from the host context in onAttach and cleared in onDetach; every call uses ?. so
     * router actions after detach do nothing.
     */
    var ordersRouter: OrdersRouter? = null
    private var binding: NewDesignFragmentOrderDetailsBinding? = null
    /**
     * Order id string parsed from the "data" URI; used only when no Order parcelable was passed.
     */
    private var orderIdFromUri: String? = null
    private var receiver:String?=null
    /**
     * The adapters are fields, so they survive view recreation and are reattached to the new
     * RecyclerViews in onCreateView and the observers.
     */
    private val promoInfoAdapter = PromoInfoAdapter()
    private val orderDetailsAdapter = OrderDetailsAdapter()
    /**
     * Product rows call goToProduct when tapped.
     */
    private val productsInOrderAdapter = ProductInOrderDetailsAdapter(::goToProduct)
    /**
     * The view model is built with the base fragment's defaultRxErrorHandler as its constructor
     * parameter.
     */
    private val viewModel: OrderDetailsViewModel by viewModel{ parametersOf(defaultRxErrorHandler)}
    /**
     * Activity-scoped, so title changes made here update the shared toolbar.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    override fun onStart() {
        super.onStart()
        // Points the error handler at the current view on each start, because the view may have
        // been recreated since the last start.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "data" argument must be present, since the !! throws otherwise; newInstance always
        // stores it.
        val data= OrderDetailsUri.extractFromUri(requireArguments().getString("data")!!.toUri())

        receiver=data.receiverInfoText
        orderIdFromUri = data.id

        // A passed Order wins over the URI: with no Order and a URI id "123", details for 123 are
        // requested, while a non-numeric id such as "abc" gives null from toLongOrNull and nothing
        // is requested.
        val order = requireArguments().getParcelable<Order>("order")
        order?.let {
            viewModel.getOrderDetailsById(it.id)
        } ?: run {
            orderIdFromUri?.toLongOrNull()?.let {
                viewModel.getOrderDetailsById(it)
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OrdersRouter; any other host fails at attach time with
        // InterfaceImplementationException.
        if (context is OrdersRouter) {
            ordersRouter = context
        } else {
            throw InterfaceImplementationException(context, OrdersRouter::class)
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.ordersRouter = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignFragmentOrderDetailsBinding.inflate(layoutInflater, container, false)


        // Click handlers and the order-details adapter are attached before the observers
        // subscribe, so the first emission finds the RecyclerView ready.
        setUpComponents()
        setOrderDetails()
        observeData()
        // Requests details again with the id of whatever is already loaded, for example when the
        // view is recreated while the view model keeps its data.
        viewModel.getOrderDetailsById(viewModel.orderDetails.value?.id)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; the observers are bound to viewLifecycleOwner and stop firing
        // after this point.
        binding = null
    }

    /**
     * Builds the horizontal delivery timeline and marks the last active stage as current. Example:
     * stages 1, 2, 3 with active flags true, true, false give activeStageId 2, so stage 2 is
     * current and stages 1 and 2 are active. When no stage is active, activeStageId is null and a
     * step counts as current only if its own id equals null.
     */
    private fun initProgressView(deliveryStages: DeliveryStage?) {

        deliveryStages?.let { deliveryStages ->
            val activeStageId = deliveryStages.timeline
                .lastOrNull { it.active }
                ?.id

            val progressSteps = deliveryStages.timeline.map { step ->

                OrderDetailsProgressStep(
                    label = step.title ?: "",
                    image = null,
                    isActive = step.active,
                    isCurrent = activeStageId.let { step.id == it },
                    date = step.date
                )
            }

            val adapter = OrderDetailsProgressAdapter(progressSteps)

            // A fresh adapter and layout manager are set on every emission, so the timeline always
            // reflects the latest stages.
            binding?.progressRecyclerView?.apply {
                this.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                    context,
                    androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                    false
                )
                this.adapter = adapter

                addItemDecoration(OrderDetailsProgressItemDecoration(progressSteps))
            }


        }

    }

    private fun observeData() {
        // The buy-again help overlay appears only when the view model says so and the button is
        // currently visible. It is posted so that it runs after the button has been laid out, and
        // insertOrderToastToDb is called just before the overlay is shown.
        viewModel.shouldShowInfoOrderAgain.observe(viewLifecycleOwner) {
            binding?.let { binding ->
                if (binding.buyAgainButton.isVisible ) {
                    if (it) {
                        binding.buyAgainButton.post {
                            viewModel.insertOrderToastToDb()
                            showHelpOverlay(
                                binding.buyAgainButton,
                                "Szybkie dodawanie produktów do koszyka",
                                "Wybierz produkty z tego zamówienia, które chcesz kupić ponownie i złóż nowe zamówienie."
                            )
                        }
                    }
                }
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding?.let { binding ->
                binding.progressbar?.root?.showHideProgressBar(it)
            }
        }
        
        // Main render path: every new OrderDetails sets the toolbar title, button visibility,
        // date, lists and screen mode. A null value is ignored.
        viewModel.orderDetails.observe(viewLifecycleOwner) { orderDetails ->
            binding?.let { binding ->
                orderDetails?.let {
                    AnalyticsManager.user_profile_orders_detail(it.id)
                    // The title is set only for positive ids; otherwise the toolbar keeps its
                    // previous title.
                    if (it.id > 0) {
                        val title = getString(R.string.order_number) + " " + it.id.toString()
                        toolbarViewModel.update { toolbar ->
                            toolbar.showOnlyBack()
                                .setTitle(title)
                        }
                    }
                    // Buy-again is offered only for cancelled orders (status 8). Follow is offered
                    // only for orders that are not cancelled and have a tracking URL. Showing
                    // follow, return or cancel also shows the line1 separator, and this observer
                    // never hides it again.
                    if (it.status != STATUS_ORDER_CANCEL) {
                        if(it.trackingUrl==null) {
                            binding.followOrderButton.isVisible = false
                        } else {
                            binding.followOrderButton.isVisible = true
                            binding.line1.isVisible=true
                        }
                        binding.buyAgainButton.isVisible =false
                    } else {
                        binding.followOrderButton.isVisible = false
                        binding.buyAgainButton.isVisible = true
                    }

                    // An unknown status maps to null, so the comparison with true fails and the
                    // return button stays hidden.
                    if(it.status?.toOrderStatus()?.isFinished()==true) {
                        binding.returnOrderButton.isVisible = true
                        binding.line1.isVisible=true
                    } else {
                        binding.returnOrderButton.isVisible=false
                    }

                    if(it.canBeCancel) {
                        binding.cancelOrderButton.isVisible = true
                        binding.line1.isVisible=true
                    } else {
                        binding.cancelOrderButton.isVisible = false
                    }
                    // For an order created on 5 March, day is "05" and month is "03", which toInt
                    // turns into 3 before it is passed to PolishTextHelper.
                    val day = SimpleDateFormat("dd", Locale.getDefault()).format(it.createdDate)
                    val month = SimpleDateFormat("MM", Locale.getDefault()).format(it.createdDate)
                    binding.dateValue.text =
                        PolishTextHelper.getDayAndMonthText(context, month.toInt(), day)

                    // Promo info feeds both the summary list, which gets a new adapter, and the
                    // shared promoInfoAdapter. A missing list becomes empty in both cases.
                    initSummaryRV(it.promoInfo ?: emptyList())
                    promoInfoAdapter.setData(it.promoInfo ?: ArrayList())
                    orderDetailsAdapter.setData(getOrderDetailsList(it))
                    setProductRecycler(it)
                    setUpScreenMode(it)
                    // Hides the spinner after rendering, whatever the separate loading state last
                    // reported.
                    binding.progressbar?.root?.showHideProgressBar(false)
                }
            }
        }


        // One-shot screen events from the view model. Branches that read orderDetails.value with
        // !! assume the order has already loaded, and throw if it has not.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is OrderDetailsViewModel.OrderDetailsState.ShowReasonsDialog -> {
                    val reasons = state.orderResignationReason
                    // With resignation reasons, the sheet either sends the chosen cause and
                    // message to the view model or reports the cancellation directly through the
                    // router. Without reasons, the cancellation is reported immediately.
                    if (reasons != null) {
                        activity?.let { activity ->
                            CancelOrderBottomSheetDialog.openCancelOrderBottomSheetDialog(
                                activity.supportFragmentManager,
                                reasons,
                                { selectedCause, message ->
                                    viewModel.sendCancellationReasons(
                                        viewModel.orderDetails.value!!.id,
                                        selectedCause,
                                        message
                                    )

                                },
                                {
                                    ordersRouter?.onOrderCancel(viewModel.orderDetails.value!!.id)
                                }
                            )
                        }
                    } else {
                        ordersRouter?.onOrderCancel(viewModel.orderDetails.value!!.id)
                    }
                }

                is OrderDetailsViewModel.OrderDetailsState.CancellationFinished -> {
                    // Reached after the view model finishes the cancellation; the router handles
                    // what happens next for this order id.
                    ordersRouter?.onOrderCancel(viewModel.orderDetails.value!!.id)
                }

                is OrderDetailsViewModel.OrderDetailsState.OpenReorderView -> {
                    onOpenBuyAgainDialog(state.data)
                }

                is OrderDetailsViewModel.OrderDetailsState.AddToBasketSuccess -> {

                    // Confirms the reorder; the snackbar action opens the cart through a deeplink
                    // event.
                    CustomSnackBar.make(
                        findSuitableParent(binding?.root),
                        {},
                        {
                            NavHelper
                                .endpoint(DeeplinkEndpoints.CART_SCREEN)
                                .sendEvent()
                        },
                        getString(R.string.products_added),
                        getString(R.string.show_cart)
                    )?.show()
                }

                is OrderDetailsViewModel.OrderDetailsState.OnError ->{
                    // Errors are shown only while a view exists; without one they are dropped.
                    view?.let { v ->
                        NetworkHelper.onResponseFailure(
                        v,
                        state.error
                    ) }

                }

                is OrderDetailsViewModel.OrderDetailsState.Init -> {

                }
            }
        }


        // Renders the delivery stage: timeline, rich-text status description and name, and the
        // expected delivery date.
        viewModel.deliveryStages.observe(viewLifecycleOwner) {delivery->
            initProgressView(delivery)
            binding?.let { binding ->
                delivery.statusDesc?.let { text ->
                    with(NewDesignFormattedRichText) {
                        text.applyToTextView(binding.statusDescription)
                    }
                }
                // The description stays hidden for a null or empty text; the status name text is
                // applied only when present.
                binding.statusDescription.visibility = setVisibility(visible = !delivery.statusDesc.isNullOrEmpty())
                delivery.statusName?.let { text->
                    with(NewDesignFormattedRichText) {
                        text.applyToTextView(binding.statusValue)
                    }
                }
                // The expected-date title and value share one visibility rule, which keys off a
                // non-empty deliveryTime.
                binding.expectedDateValue.visibility = setVisibility(visible = delivery.deliveryTime?.isNotEmpty())
                binding.expectedDateTitle.visibility = setVisibility(visible = delivery.deliveryTime?.isNotEmpty())
                binding.expectedDateValue.text = delivery.deliveryTime

            }
        }

    }

    /**
     * Maps the numeric status through OrderStatus.fromId; the result is null when the id has no
     * matching status.
     */
    private fun Int.toOrderStatus(): OrderStatus? {
        return OrderStatus.fromId(this)
    }
    /**
     * Does nothing when no order is loaded or the order has no tracking URL.
     */
    private fun onFollowClick() {
        viewModel.orderDetails.value?.let {
            it.trackingUrl?.let { url->
                ordersRouter?.followOrder(url)
            }

        }
    }

    /**
     * Opens the returns flow for the loaded order; the !! throws if no order is loaded, but the
     * button is shown only after one loads.
     */
    private fun onReturnClick() {
        NavHelper.deeplinkUri(
            ReturnsUri(viewModel.orderDetails.value?.id!!)
        ).sendEvent()
    }


    /**
     * Opens the buy-again sheet with three callbacks, in this order: tapping an item opens its
     * product page, tapping its size opens a size picker, and confirming adds the selection to the
     * basket.
     */
    private fun onOpenBuyAgainDialog(list: List<ReorderItem>?) {
        dialog = BuyAgainBottomSheetDialog.openBuyAgainBottomSheetDialog(
            parentFragmentManager =parentFragmentManager,
            list = list,
            {cartItem: ReorderItem, pos: Int ->
                NavHelper
                    .deeplinkUri(ProductViewUri(cartItem.productId, cartItem.photo, false))
                    .sendEvent()},

            { cartItem: ReorderItem,pos: Int->
                activity?.takeIf {it.supportFragmentManager != null}?.let {
            // The picked size is looked up again by id in the item's own size list, and only a
            // match is passed to the sheet at the same position.
            val bottomSheet = SelectProductSizeBottomSheet(
                cartItem.sizes ?: emptyList(),
                onClickAddProduct = { selectedSize ->
                    cartItem.sizes?.firstOrNull { it.id == selectedSize.id }?.let { size ->
                        dialog?.changeSizeView(size, pos)
                    }
                },
                isInternationalSize = false,
                isSizeChange = true
            )

            // Uses childFragmentManager, so the size picker is owned by this fragment and not by
            // the buy-again sheet's manager.
            bottomSheet.show(childFragmentManager, "SelectProductSizeBottomSheet")
        }
        }, {
    viewModel.addToBasket()
    })


    }

    private fun showError(responseModelBase: ResponseModelBase) {
        activity?.let{
            it.runOnUiThread {
                if (responseModelBase.errorType === ErrorType.NETWORK) {
                    NetworkHelper.isInternetConnected(context, view, true)
                } else {
                    ErrorMessageBuilder
                        .withBaseResponseList(responseModelBase.messages)
                        .show(requireView())
                }
            }
        }
    }



    /**
     * Sends both id and token; the view model replies through the state observer with
     * ShowReasonsDialog or CancellationFinished.
     */
    private fun onCancelClick() {
        viewModel.orderDetails.value?.let {
            viewModel.cancelOrder(it.id,it.token)
        }
    }

    /**
     * The correction download starts only when the order has a correction URL; the button is
     * hidden otherwise by setUpScreenMode.
     */
    private fun onCorrectionClick() {
        viewModel.orderDetails.value?.let {
            it.invoice_correction_url?.let { correction->
                ordersRouter?.downloadCorrection(correction)
            }
        }
    }

    /**
     * Same rule for the invoice: no invoice_url means no download and a hidden button.
     */
    private fun onInvoiceClick() {
        viewModel.orderDetails.value?.let {
            it.invoice_url?.let { invoice->
                ordersRouter?.downloadFV(invoice)
            }
        }
    }


    private fun setUpComponents() {
        binding?.let { binding ->
            binding.correctionButton?.setOnClickListener {
                onCorrectionClick()
            }
            binding.fvButton?.setOnClickListener {
               onInvoiceClick()
            }
            binding.followOrderButton?.setOnClickListener {
                onFollowClick()
            }

            // Buy-again only asks for reorder data; the list comes back as OpenReorderView and is
            // then shown by onOpenBuyAgainDialog.
            binding.buyAgainButton?.safeClick(5) {
                viewModel.getOrderDetailsToReorder()
            }

            binding.cancelOrderButton?.safeClick(5) { onCancelClick() }
            binding.returnOrderButton?.safeClick(5) { onReturnClick() }
        }
    }

    /**
     * Builds a vertical summary list with a new PromoInfoAdapter for the given promotions on every
     * call.
     */
    private fun initSummaryRV(promoInfo:List<PromoInfo>) {
        binding?.let {
            it.summaryRV.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false)
            it.summaryRV.adapter = PromoInfoAdapter(requireContext(), promoInfo)

        }
    }

    /**
     * Nested scrolling is off so the product list scrolls with the outer screen. The status is set
     * on the adapter before the product list, and a null list becomes empty.
     */
    private fun setProductRecycler(orderDetails: OrderDetails) {
        binding?.let { binding ->
            binding.productInOrderRecyclerView.isNestedScrollingEnabled = false
            binding.productInOrderRecyclerView.isFocusable = false
            binding.productInOrderRecyclerView.setHasFixedSize(false)
            binding.productInOrderRecyclerView.layoutManager =
                LinearLayoutManager(context)
            productsInOrderAdapter.orderStatus = orderDetails.status
            productsInOrderAdapter.orderProductList = orderDetails.orderProductList ?: emptyList()
            binding.productInOrderRecyclerView.adapter = productsInOrderAdapter

        }
    }
    /**
     * Finds the product's photo in the loaded order by productId. The gallery photo is preferred,
     * then the zoom photo, then "". Example: a match with gallery null and zoom "z.jpg" opens the
     * product with "z.jpg".
     */
    fun goToProduct(product: OrderProduct){
        NavHelper.deeplinkUri(
            ProductViewUri(
                product.productId,
                photo = viewModel.orderDetails.value?.orderProductList?.firstOrNull{it.productId == product.productId }?.let {
                    it.photoGallery ?: it.photoZoom ?: ""
                }?:"",
                false
            )
        ).sendEvent()
    }

    /**
     * For finished orders the follow button is relabelled as return-or-exchange. The correction
     * and invoice buttons are shown only when their URLs exist.
     */
    private fun setUpScreenMode(orderDetails: OrderDetails) {
        binding?.let {
            if (orderDetails.status?.toOrderStatus()?.isFinished() == true) {
                it.followOrderButton.setText(R.string.return_or_exchange)
            } else {
                it.followOrderButton.setText(R.string.follow_order)
            }
            if (orderDetails.invoice_correction_url != null) {
                it.correctionButton.isVisible = true
            } else {
                it.correctionButton.isGone = true
            }
            // isGone here sets the invoice button to GONE, so it takes no layout space, rather
            // than leaving it INVISIBLE.
            if (orderDetails.invoice_url != null) {
                it.fvButton.isVisible = true
            } else {
                it.fvButton.isGone = true
            }
        }
    }

    private fun setPromoInfo(view:View) {
        val rv: RecyclerView = view.findViewById(R.id.rv_promoinfo)
        rv.isNestedScrollingEnabled = false
        rv.isFocusable = false
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = promoInfoAdapter
    }

    /**
     * Attaches the shared order-details adapter once per view. Its rows arrive later from the
     * orderDetails observer.
     */
    private fun setOrderDetails() {
        binding?.let {
            it.orderDetailsRv.isNestedScrollingEnabled = false
            it.orderDetailsRv.isFocusable = false
            it.orderDetailsRv.layoutManager = LinearLayoutManager(context)
            it.orderDetailsRv.adapter = orderDetailsAdapter
        }
    }

    override fun onResume() {
        super.onResume()

        // Restores the order title when returning to this screen, because another screen may have
        // changed the shared toolbar. The rule is the same as in the observer: only loaded orders
        // with a positive id.
        if (viewModel.orderDetails.value != null) {
                if (viewModel.orderDetails.value!!.id > 0) {
                    val title = getString(R.string.order_number) + " " + viewModel.orderDetails.value!!.id.toString()
                    toolbarViewModel.update {
                        it.showOnlyBack()
                            .setTitle(title)
                    }
                }
        }
    }

    /**
     * Builds the label/value rows for the header list. The order-number row is always first and
     * shows "null" when orderDetails is null. The other rows appear only when their field is
     * present, in this order: date, email, name, phone, delivery address, shipment type, payment
     * type.
     */
    private fun getOrderDetailsList(orderDetails: OrderDetails?):List<Pair<String, String>> {

        val mList=ArrayList<Pair<String, String>>()

        mList.add(Pair(
            first = getString(R.string.order_number_list),
            second = orderDetails?.id.toString()
        ))
        orderDetails?.createdDate?.let {
            mList.add(Pair(
                first = getString(R.string.order_date),
                second = SimpleDateFormat("dd-MM-yyyy HH:mm").format(it)
            ) )
        }
        orderDetails?.email?.let {
            mList.add(Pair(
                first = getString(R.string.email).uppercase(Locale.getDefault()),
                second = it
            ))
        }
        // The name row and the address row both use "first last"; the address row puts the
        // formatted address on a second line.
        orderDetails?.shipmentAddress?.let {shipmentAddress->
            val fullName = "${shipmentAddress.firstName} ${shipmentAddress.lastName}"
            val address = shipmentAddress.getAddressTextForGeo()

            mList.add(Pair(
                first = getString(R.string.first_and_last_name),
                second = fullName
            ))
            shipmentAddress.phone?.let { phone ->
                mList.add(Pair(
                    first = getString(R.string.phone_numeber),
                    second = phone
                ))
            }
            mList.add(Pair(
                first = getString(R.string.delivery_address).uppercase(Locale.getDefault()),
                second = fullName+ "\n"+ address
            ))
        }
        orderDetails?.shipmentTypeName?.let {
            mList.add(Pair(
                first = getString(R.string.shipment_type),
                second = it
            ))
        }
        orderDetails?.paymentTypeName?.let {
            mList.add(Pair(
                first = getString(R.string.order_pay_type).uppercase(Locale.ROOT),
                second = it
            ))
        }
        return mList
    }

    companion object {
        /**
         * The status id compared against in the orderDetails observer to detect a cancelled order.
         */
        const val STATUS_ORDER_CANCEL = 8
        @JvmStatic
        fun newInstance(orderDetailsUri: OrderDetailsUri, order: Order?) =
            OrderDetailsFragment().apply {
                // The keys "data" and "order" must match those read in onCreate; order may be
                // null, and onCreate then falls back to the id in the URI.
                arguments = Bundle().apply {
                    putString("data", orderDetailsUri.generateUri().toString())
                    putParcelable("order", order)
                }
            }
    }

}
