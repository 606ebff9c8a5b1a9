/*
 * Shows the details of one order. The order comes in as a parcelable argument together with a
 * deep-link URI string, and onCreate reads both before any view exists. onCreateView then looks up
 * the views, fills their texts and visibility from the order, and sets up three RecyclerViews
 * (products, promo info and label/value detail rows) before it starts observing the view model.
 * Cancelling goes through the view model: its state either opens a reason bottom sheet or hands
 * the cancellation straight to OrdersRouter. Other button taps either send deep-link events or
 * call OrdersRouter, which the host activity must implement.
 */
package com.zenvalix.fragment.orders

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.OrderDetailsAdapter
import com.zenvalix.adapter.product.OrderProductAdapterProvider
import com.zenvalix.adapter.product.OrderProductsBornAdapter
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.fragment.checkout.PromoInfoAdapter
import com.zenvalix.fragment.orders.bottomsheet.CancelOrderBottomSheetDialog
import com.zenvalix.interfaces.routes.OrdersRouter
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.orders.Order
import com.zenvalix.model.azaApi.orders.OrderProduct
import com.zenvalix.model.azaApi.orders.isFinished
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.AddProductReviewUri
import com.zenvalix.navigation.deeplink.uri.OrderDetailsUri
import com.zenvalix.navigation.deeplink.uri.ProductViewUri
import com.zenvalix.navigation.deeplink.uri.ReturnsUri
import com.zenvalix.new_design.ui.orderDetails.OrderDetailsViewModel
import com.zenvalix.util.InterfaceImplementationException
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.helpers.PolishTextHelper
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderDetailsFragment : ToolbarChildFragment(), View.OnClickListener {

    /**
     * Set from the host activity in onAttach and cleared in onDetach, so router calls made while
     * detached are skipped by the safe calls.
     */
    private var ordersRouter: OrdersRouter? = null
    private val REPAYMENT_STATUS = 9

    override
    fun onStart() {
        super.onStart()
        // Gives the error handler the current root view on every start, because a new view is
        // created with each onCreateView.
        defaultRxErrorHandler.updateViewReference(view)
    }

    /**
     * Koin passes the same error handler into the view model as a construction parameter.
     */
    private val viewModel by viewModel<OrderDetailsViewModel> {
        parametersOf(defaultRxErrorHandler)
    }
    /**
     * Assigned only in onCreate. All rendering reads it, and the !! uses in click and state
     * handling assume it is present.
     */
    private var orderDetails: Order? = null
    private var tvBillingAddress: TextViewB2b? = null
    private var tvShippingAddress: TextViewB2b? = null
    private var tvDelivery: TextViewB2b? = null
    private var tvPaymentType: TextViewB2b? = null
    private var btnFollowOrder: ButtonB2b? = null
    private var btnCancelOrder: ButtonB2b? = null
    private var downloadCorrection: ButtonB2b? = null
    private var downloadFV: ButtonB2b? = null
    private var tvReceiverAccount: TextViewB2b? = null
    private var tvReceiverInfo: TextViewB2b? = null
    private var receiverAccountSection: View? = null
    /**
     * Receiver text taken from the deep-link URI. It is shown only when the payment type matches
     * the fixed text checked in setUpComponents.
     */
    private var receiver: String? = null
    private var tvDate: TextViewB2b? = null
    private var tvShipmentPrice: TextViewB2b? = null
    private var tvProductCount: TextViewB2b? = null
    private var tvTotalPrice: TextViewB2b? = null
    private var tvTitleTotalPrice: TextViewB2b? = null
    private var tvStatus: TextViewB2b? = null
    private val promoInfoAdapter = PromoInfoAdapter()
    private val orderDetailsAdapter = OrderDetailsAdapter()

    /**
     * A missing list counts as zero products, so a list of 3 gives 3 and a null list gives 0.
     */
    private val productCount get() = orderDetails?.orderProductList?.size ?: 0

    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments. newInstance always supplies
        // both the "data" and "order" keys.
        val data = Uri.parse(requireArguments().getString("data"))
        receiver = OrderDetailsUri.extractFromUri(data).receiverInfoText
        orderDetails = requireArguments().getParcelable("order")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach when the host does not implement OrdersRouter, so later calls only
        // need a null check for the time after detach.
        if (context is OrdersRouter) ordersRouter = context
        else throw InterfaceImplementationException(context, OrdersRouter::class)
    }

    override fun onDetach() {
        super.onDetach()
        ordersRouter = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_order_details, container, false)
        // initComponents must run first because setUpComponents and setUpScreenMode write to the
        // views it looks up. Adapter data may be set before the recyclers attach the adapters,
        // because the adapters are fields that exist for the whole fragment.
        initComponents(view)
        setUpComponents()
        setProductRecycler(view)
        setPromoInfo(view)
        setOrderDetails(view)
        setUpScreenMode()
        observeData()
        // Reports the viewed order id, or 0 when there is no order.
        AnalyticsManager.user_profile_orders_detail(orderDetails?.id?: 0L)
        return view
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. A fresh
        // observer is added each time the view is recreated.
        viewModel.state.observe(viewLifecycleOwner) { state ->

            when (state) {

                is OrderDetailsViewModel.OrderDetailsState.ShowReasonsDialog ->
                    if (state.orderResignationReason != null)
                        // The reason sheet opens only when reasons were delivered and an activity
                        // is present. A null reason object makes the router treat the order as
                        // cancelled straight away.
                        activity?.supportFragmentManager?.let {
                            // The first callback passes the chosen reason and message to the view
                            // model. The second callback notifies the router directly without
                            // sending reasons. The CancellationFinished state, when posted, also
                            // ends in onOrderCancel.
                            CancelOrderBottomSheetDialog.openCancelOrderBottomSheetDialog(
                                it,
                                state.orderResignationReason,
                                { cancellationReason, cancellationMessage ->
                                    viewModel.sendCancellationReasons(
                                        orderDetails!!.id,
                                        cancellationReason,
                                        cancellationMessage
                                    )
                                },
                                {
                                    ordersRouter?.onOrderCancel(orderDetails!!.id)})
                        }
                    else
                        ordersRouter?.onOrderCancel(orderDetails!!.id)

                is OrderDetailsViewModel.OrderDetailsState.CancellationFinished ->
                    ordersRouter?.onOrderCancel(orderDetails!!.id)

                is OrderDetailsViewModel.OrderDetailsState.OnError ->
                    view?.let { NetworkHelper.onResponseFailure(it, state.error) }

                is OrderDetailsViewModel.OrderDetailsState.Init ->{}
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_follow_order -> {
                // This one button does two jobs, matching the label set in setUpScreenMode. For a
                // finished order it sends a returns deep link. Otherwise it opens the tracking URL
                // through the router, and does nothing when there is no URL.
                if (orderDetails?.status?.toOrderStatus()?.isFinished() == true) {
                    NavHelper.deeplinkUri(ReturnsUri(orderDetails?.id!!)).sendEvent()
                } else {
                    orderDetails?.trackingUrl?.let { ordersRouter?.followOrder(it) }
                }
            }
            R.id.btn_cancel_order -> {
                // Only starts the cancellation. The outcome comes back through the state handled
                // in observeData.
                viewModel.cancelOrder(orderDetails!!.id, orderDetails!!.token)
            }
            R.id.fv_button -> {
                // Acts only when the URL exists; setUpScreenMode hides these buttons when their
                // URL is null.
                orderDetails?.invoice_url?.let { ordersRouter?.downloadFV(it) }
            }
            R.id.correction_button -> {
                orderDetails?.invoice_correction_url?.let {
                    ordersRouter?.downloadCorrection(it)
                }
            }
        }
    }

    private fun initComponents(v: View) {
        tvShipmentPrice = v.findViewById(R.id.order_details_shipment_price)
        tvTotalPrice = v.findViewById(R.id.order_details_total_price)
        tvProductCount = v.findViewById(R.id.order_detail_product_count)
        tvTitleTotalPrice = v.findViewById(R.id.order_details_total_price_title)
        tvDate = v.findViewById(R.id.tv_order_details_date)
        tvStatus = v.findViewById(R.id.tv_order_status)
        tvDelivery = v.findViewById(R.id.order_details_delivery)
        tvShippingAddress = v.findViewById(R.id.order_details_client_address)
        tvBillingAddress = v.findViewById(R.id.order_details_billing_address)
        tvPaymentType = v.findViewById(R.id.order_details_payment_type)
        btnFollowOrder = v.findViewById(R.id.btn_follow_order)
        btnCancelOrder = v.findViewById(R.id.btn_cancel_order)
        tvReceiverAccount = v.findViewById(R.id.order_details_receiver_account)
        tvReceiverInfo = v.findViewById(R.id.order_details_receiver_info)
        receiverAccountSection = v.findViewById(R.id.receiver_account_section)
        // These two listeners use !!, so the layout must contain both ids. The download buttons
        // use safe calls and may be absent.
        btnFollowOrder!!.setOnClickListener(this)
        btnCancelOrder!!.setOnClickListener(this)
        downloadCorrection = v.findViewById(R.id.correction_button)
        downloadFV = v.findViewById(R.id.fv_button)
        downloadFV?.setOnClickListener(this)
        downloadCorrection?.setOnClickListener(this)
    }

    private fun setUpComponents() {
        // With no order, no text, visibility or adapter data is set here, so the layout defaults
        // stay.
        orderDetails?.let { order ->
            val invoiceAddress = getInvoiceAddressText(order)
            tvBillingAddress?.text = invoiceAddress
            var addressText: String? = null
            // Address precedence: the parcel machine name plus its address when both are present,
            // then the post point plus its address, and otherwise the recipient's name followed by
            // the shipment address formatted for the current context.
            if (orderDetails?.inpostAddress != null && orderDetails?.inpostMachine != null) {
                addressText = orderDetails?.inpostMachine + "\n" + orderDetails?.inpostAddress
            } else if (orderDetails?.postPointAddress != null && orderDetails?.postPoint != null) {
                addressText = orderDetails?.postPoint + "\n" + orderDetails?.postPointAddress
            } else {
                addressText =
                    orderDetails?.shipmentAddress?.firstName + " " + orderDetails?.shipmentAddress?.lastName + "\n" + context?.let { orderDetails?.shipmentAddress?.getShipmentAddressTextWithoutName(it) }
            }
            tvShippingAddress?.text = addressText
            tvDelivery!!.text = "${getString(R.string.delivery)} : ${orderDetails!!.shipmentTypeName}"
            tvPaymentType?.text = orderDetails?.paymentTypeName


            // The account section stays visible only when the payment type name contains this
            // exact, case-sensitive text. Otherwise the whole section is hidden and the receiver
            // text is not set.
            if (orderDetails!!.paymentTypeName.contains("Płatność przelewem tradycyjnym")){
                tvReceiverInfo?.text = receiver
                tvReceiverAccount?.text = orderDetails!!.account
            }else{
                receiverAccountSection?.visibility = View.GONE
            }


            // The follow button is hidden for status 7 or when there is no tracking URL, and shown
            // otherwise. setUpScreenMode later changes only its label.
            if (orderDetails?.status ==7) {
                btnFollowOrder?.visibility = View.GONE
            } else if(orderDetails?.trackingUrl==null)
                btnFollowOrder?.visibility = View.GONE
            else
                btnFollowOrder?.visibility = View.VISIBLE
            if (orderDetails?.canBeCancel == true) btnCancelOrder?.visibility = View.VISIBLE
            else btnCancelOrder?.visibility = View.GONE

            // Day and month are formatted separately from the creation date in the default locale.
            // A date in the third month gives "03", which toInt turns into 3 for the month-name
            // lookup.
            val day = SimpleDateFormat("dd", Locale.getDefault()).format(orderDetails?.createdDate)
            val month =
                SimpleDateFormat("MM", Locale.getDefault()).format(orderDetails?.createdDate)
            tvDate?.text = PolishTextHelper.getDayAndMonthText(context, month.toInt(), day)
            tvProductCount?.text = "${getString(R.string.product_amount)}: ${productCount}"
            tvTitleTotalPrice?.text = "${getString(R.string.total_price)}:"
            // Missing amounts are shown as a zero price.
            tvShipmentPrice?.text = PriceHelper.getPriceText(orderDetails?.shipmentCost ?: 0.0)
            tvTotalPrice?.text = PriceHelper.getPriceText(orderDetails?.totalPrice ?: 0.0)
            tvStatus?.text = "${getString(R.string.delivery_status)}: ${orderDetails?.orderStatus}"

            // Fills both field adapters. A missing promo list becomes an empty list, so the promo
            // recycler shows no rows.
            promoInfoAdapter.setData(orderDetails?.promoInfo ?: arrayListOf())
            orderDetailsAdapter.setData(getOrderDetailsList(orderDetails))

        }
    }

    private fun setProductRecycler(v: View) {
        val rvProducts = v.findViewById<RecyclerView>(R.id.rv_order_details_product)
        rvProducts.setNestedScrollingEnabled(false)
        rvProducts.isFocusable = false
        rvProducts.setHasFixedSize(false)
        rvProducts.layoutManager = LinearLayoutManager(context)
        // goToProduct finds the tapped product in the order so it can pass a photo: the gallery
        // photo first, then the zoom photo, then an empty string. getCollection uses !!, so the
        // order and its product list must exist whenever the adapter reads it. Rating availability
        // is reported as false.
        rvProducts.adapter = OrderProductsBornAdapter(object : OrderProductAdapterProvider() {

            override fun goToProduct(productId: Long) {
                NavHelper.deeplinkUri(ProductViewUri(productId,
                    orderDetails?.orderProductList?.find { it.productId == productId }?.let {
                        it.photoGallery ?: it.photoZoom } ?: "", false)).sendEvent()
            }

            override fun getContext(): Context? = this@OrderDetailsFragment.context
            override fun getCollection(): List<OrderProduct?>? = orderDetails!!.orderProductList!!
            override fun onAddReview(orderProduct: OrderProduct, position: Int) {
                NavHelper.deeplinkUri(AddProductReviewUri.fromProduct(orderProduct)).sendEvent()
            }

            override fun isRateAvailable(): Boolean = false
        })
    }

    private fun setUpScreenMode() {
        val orderStatus = orderDetails?.status?.toOrderStatus()
        // The order counts as finished only when its status is non-null and maps to an order
        // status whose isFinished is true. Any missing piece counts as unfinished.
        val orderFinished = orderDetails != null
                && orderDetails!!.status != null
                && orderStatus != null && orderStatus.isFinished()
        if (orderFinished) {
            btnFollowOrder?.setText(R.string.return_or_exchange)
        } else {
            btnFollowOrder?.setText(R.string.follow_order)
        }
        // Each download button is shown exactly when its URL is present, which keeps onClick from
        // being reached without a URL.
        if (orderDetails?.invoice_correction_url != null) {
            downloadCorrection?.visibility = View.VISIBLE
        } else {
            downloadCorrection?.visibility = View.GONE
        }

        if (orderDetails?.invoice_url != null) {
            downloadFV?.visibility = View.VISIBLE
        } else {
            downloadFV?.visibility = View.GONE
        }
    }

    private fun setPromoInfo(v: View) {
        val rvPromoInfo = v.findViewById<RecyclerView>(R.id.rv_promoinfo)
        rvPromoInfo.setNestedScrollingEnabled(false)
        rvPromoInfo.isFocusable = false
        rvPromoInfo.layoutManager = LinearLayoutManager(context)
        rvPromoInfo.adapter = promoInfoAdapter
    }

    private fun setOrderDetails(v: View) {
        (v.findViewById<View>(R.id.order_details_rv) as RecyclerView).apply {
            setNestedScrollingEnabled(false)
            isFocusable = false
            layoutManager = LinearLayoutManager(this@OrderDetailsFragment.context)
            adapter = orderDetailsAdapter
        }
    }

    /**
     * The invoice address is used only when all five fields (name, NIP, street, post code, city)
     * are present. For example, this gives four lines: "name", "NIP: nip", "street" and "post
     * city". Otherwise the text falls back to shipment address lines: a name line when either name
     * part exists, a street line, and a post and city line. The result is an empty string when
     * none of these exist.
     */
    private fun getInvoiceAddressText(order: Order): String {
        val invoiceAddress = order.invoiceAddress
        val shipmentAddress = order.shipmentAddress
        var invoiceAddressText = ""
        if (invoiceAddress?.name != null && invoiceAddress?.nip != null
            && invoiceAddress.street != null && invoiceAddress.post != null
            && invoiceAddress.city != null
        ) {
            if (invoiceAddress.name != null) {
                invoiceAddressText += invoiceAddress.name + "\n"
            }
            if (invoiceAddress.nip != null) {
                invoiceAddressText += getString(R.string.nip) + ": " + invoiceAddress.nip + "\n"
            }
            if (invoiceAddress.street != null) {
                invoiceAddressText += invoiceAddress.street + "\n"
            }
            if (invoiceAddress.post != null || invoiceAddress.city != null) {
                invoiceAddressText += invoiceAddress.post + " " + invoiceAddress.city
            }
        } else {
            if (shipmentAddress?.firstName != null || shipmentAddress?.lastName != null) {
                invoiceAddressText += shipmentAddress?.firstName + " " + shipmentAddress?.lastName + "\n"
            }
            if (shipmentAddress?.street != null) {
                invoiceAddressText += shipmentAddress?.street + "\n"
            }
            if (shipmentAddress?.post != null || shipmentAddress?.city != null) {
                invoiceAddressText += shipmentAddress?.post + " " + shipmentAddress?.city
            }
        }
        return invoiceAddressText
    }

    override fun onResume() {
        super.onResume()
        // The title is set only for an order with a positive id; otherwise the toolbar is left as
        // it is. Running on every resume applies it again after returning to this screen.
        if (orderDetails != null && orderDetails!!.id > 0L) {
            val title = "${getString(R.string.order_number)} ${orderDetails!!.id}"
            toolbarViewModel.update {
                showOnlyBack().setTitle(
                    title
                )
            }
        }
    }

    /**
     * Builds label/value rows in a fixed order: number, date, email, name, phone, address, post
     * point, parcel machine, shipment type and payment type. Absent values skip their rows, except
     * the order number, which is always added and reads "null" when there is no order.
     */
    private fun getOrderDetailsList(order: Order?): List<Pair<String, String>> {
        val orderDetailsList = ArrayList<Pair<String, String>>()

        orderDetailsList.add(Pair(getString(R.string.order_number_list), order?.id.toString()))

        // No locale is given, so this pattern formats in the default locale, for example
        // "07-03-2023 14:05".
        order?.createdDate?.let { date ->
            orderDetailsList.add(
                Pair(
                    getString(R.string.order_date),
                    SimpleDateFormat("dd-MM-yyyy HH:mm").format(date)
                )
            )
        }

        order?.email?.let { email ->
            orderDetailsList.add(Pair(getString(R.string.email).toUpperCase(), email))
        }

        order?.shipmentAddress?.let { address ->
            orderDetailsList.add(Pair(getString(R.string.first_and_last_name), "${address.firstName} ${address.lastName}"))

            address.phone?.let { phone ->
                orderDetailsList.add(Pair(getString(R.string.phone_numeber), phone))
            }

            val addressTextForGeo = address.addressTextForGeo
            // The row is labelled as the delivery address when neither pickup address exists, and
            // as the recipient's address otherwise.
            val nameLabel = if (order.postPointAddress == null && order.inpostAddress == null)
                R.string.delivery_address else R.string.recipients_address
            orderDetailsList.add(
                Pair(
                    getString(nameLabel).toUpperCase(),
                    "${address.firstName} ${address.lastName}\n$addressTextForGeo",
                )
            )
        }

        order?.postPointAddress?.let { postPointAddress ->
            orderDetailsList.add(
                Pair(
                    getString(R.string.pickup_point_address).toUpperCase(),
                    postPointAddress
                )
            )
        }

        order?.inpostAddress?.let { inpostAddress ->
            orderDetailsList.add(
                Pair(
                    getString(R.string.pickup_point_address).toUpperCase(),
                    inpostAddress
                )
            )
        }
        order?.shipmentTypeName?.let { shipmentTypeName ->
            orderDetailsList.add(Pair(getString(R.string.shipment_type), shipmentTypeName))
        }
        order?.paymentTypeName?.let { paymentTypeName ->
            orderDetailsList.add(
                Pair(
                    getString(R.string.order_pay_type).toUpperCase(Locale.ROOT),
                    paymentTypeName
                )
            )
        }

        return orderDetailsList
    }

    companion object {

        @JvmStatic
        fun newInstance(orderDetailsUri: OrderDetailsUri, order: Order): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()
            val args = Bundle()
            args.putString("data", orderDetailsUri.generateUri().toString())
            args.putParcelable("order", order)
            fragment.arguments = args
            return fragment
        }
    }
}
