/*
 * Builds the checkout screen from the CheckoutData held by an activity-scoped view model: ordered
 * products, online and offline shipment lists, payment methods, promo summary, price totals and
 * money-back info. initView waits for the checkout value, fills every section from it, and only
 * then registers observers on selected shipment, selected payment, main address, summary and
 * company address, so later changes redraw just the affected parts. The confirm button's enabled
 * state is recomputed from main address, shipment and payment whenever one of those changes.
 * Adapters and the comments text watcher live in fields so selection changes can reach them, and
 * they are released together with the binding in onDestroyView.
 */
package com.zenvalix.new_design.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvalix.R
import com.zenvalix.activity.CheckoutEvent
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.checkout.CheckoutCartAdapter
import com.zenvalix.adapter.checkout.PaymentAdapter
import com.zenvalix.adapter.checkout.ShipmentAdapter
import com.zenvalix.databinding.NewDesignCheckoutFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.fragment.checkout.PromoInfoAdapter
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.address.CompanyAddress
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.cart.PaymentSummaryInfo
import com.zenvalix.model.azaApi.cart.PromoInfo
import com.zenvalix.model.azaApi.checkout.CheckoutData
import com.zenvalix.model.azaApi.checkout.DeliveryItem
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.new_design.ui.AddressViewModel
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.util.toEditable
import com.zenvalix.util.ui.textWatcher.CourierCommentsTextWatcher
import com.zenvalix.utils.observeOnce
import com.zenvalix.utils.safeClick
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import com.zenvalix.utils.view.showTooltip
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CheckoutFragment : ToolbarChildFragment() {

    /**
     * activityViewModel scopes these instances to the host activity, so other fragments of that
     * activity share the same checkout state, selections and events.
     */
    internal val viewModel: CheckoutViewModel by activityViewModel()
    internal val addressViewModel: AddressViewModel by activityViewModel()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    /**
     * Set in onCreateView and cleared in onDestroyView; all access goes through safe calls, so
     * anything running after the view is gone does nothing.
     */
    var binding: NewDesignCheckoutFragmentBinding? = null
    /**
     * Runs the block with the binding as receiver only while a binding exists.
     */
    private fun withBinding(block: NewDesignCheckoutFragmentBinding.() -> Unit) {
        binding?.run(block)
    }

    /**
     * Holds the online shipment list; shipmentOfflineAdapter holds the offline one. Both receive
     * the current selection in bindSelectedShipment.
     */
    private var shipmentAdapter: ShipmentAdapter? = null
    private var shipmentOfflineAdapter: ShipmentAdapter? = null
    private var paymentMethodsAdapter: PaymentAdapter? = null
    /**
     * Kept so the previous watcher can be detached from commentsET before a new one is attached
     * for another shipment.
     */
    private var courierCommentsTextWatcher: CourierCommentsTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignCheckoutFragmentBinding.inflate(layoutInflater)
        initView()
        AnalyticsManager.screenView(AnalyticsConst.Screen.checkout)
        return binding?.root
    }

    fun initView() {
        // Observers are registered inside this callback, after every list is built. The summary
        // observer casts summaryRV's adapter, and the shipment observer uses the shipment
        // adapters, so both depend on this setup having run first.
        viewModel.checkout.observeOnce(viewLifecycleOwner) { checkout ->
            initProductsRV(checkout.items)
            initShipmentRV(checkout)
            initPaymentRecycle()
            initSummaryRV(checkout.promoInfo)
            initSummary(checkout.paymentSummary)
            initMoneybackInfo(checkout.moneyBackInfo)
            initObservers()
        }

        // A valid order is placed with the current company address, which is null when none is
        // set. Otherwise a fixed error text goes to viewModel.message for display.
        binding?.confirmCheckout?.safeClick(5L) {
            if (viewModel.isDataValid()) {
                val companyAddress = addressViewModel.companyAddress.value
                viewModel.placeOrder(companyAddress)
            } else {
                viewModel.message.value = "Wystąpił nieoczekiwany błąd"
            }
        }
    }

    private fun initObservers() {
        // Both view models drive one loading toast: true from either starts a new toast, false
        // marks the current one successful and null marks it failed.
        addressViewModel.loadingShowed.observe(viewLifecycleOwner) { setLoadingToast(it) }
        viewModel.loadingShowed.observe(viewLifecycleOwner) { setLoadingToast(it) }
        // Marks the chosen payment in the list; the button is re-evaluated only once a shipment is
        // selected, since setButtonEnabled needs one.
        viewModel.selectedPayment.observe(viewLifecycleOwner) {
            it?.id?.let { id -> paymentMethodsAdapter?.updateSelectedPaymentID(id) }
            viewModel.selectedShipment.value?.let { shipment -> setButtonEnabled(shipment) }
        }
        // A non-null shipment is marked in the lists, gets its comment field, re-evaluates the
        // button and rebuilds the payment list. The totals are updated even for null, which falls
        // back to the minimum shipment price.
        viewModel.selectedShipment.observe(viewLifecycleOwner) {
            it?.let { shipment ->
                bindSelectedShipment(shipment)
                setButtonEnabled(shipment)
                initPaymentRecycle()
            }
            updateSummaryValues(viewModel.checkout.value?.paymentSummary, it)
        }

        // A new or removed main address redraws the address block and re-checks whether ordering
        // is possible.
        viewModel.mainAddress.observe(viewLifecycleOwner) {
            initAddress(it)
            viewModel.selectedShipment.value?.let { shipment -> setButtonEnabled(shipment) }
        }
        viewModel.summary.observe(viewLifecycleOwner) {
            // The cast only holds because initSummaryRV installed a PromoInfoAdapter before
            // initObservers ran.
            binding?.run {
                (summaryRV.adapter as PromoInfoAdapter).setData(it)
            }
        }

        // A company address replaces the main address block with the company and buyer block.
        // Either way the payment list is rebuilt afterwards.
        addressViewModel.companyAddress.observe(viewLifecycleOwner) { companyAddress ->
            binding?.run {
                if (companyAddress != null) {
                    mainAddressContainer.setVisibility(View.GONE)
                    companyAddressContainer.setVisibility(View.VISIBLE)
                    initCompanyAddressView(companyAddress)
                } else {
                    mainAddressContainer.setVisibility(View.VISIBLE)
                    companyAddressContainer.setVisibility(View.GONE)
                }
                initPaymentRecycle()
            }
        }
    }

    private fun initCompanyAddressView(companyAddress: CompanyAddress) {
        binding?.run {
            companyName.text = companyAddress.compName
            companyNip.text = companyAddress.compNip
            // Example: street "Lipowa", number "5", second number "2" gives "Lipowa 5/2"; a null
            // or empty second number gives "Lipowa 5" with no slash.
            companyStreet.text =
                "${companyAddress.compStreet} ${companyAddress.compStreet_no}${if (!companyAddress.compStreet_no2.isNullOrEmpty()) "/${companyAddress.compStreet_no2}" else ""}"
            companyStreet2.text = "${companyAddress.compPost} ${companyAddress.compCity}"

            // The last name and its leading space are added only when it is non-empty, so a lone
            // first name has no trailing space.
            buyerName.text =
                "${companyAddress.firstName}${if (!companyAddress.lastName.isNullOrEmpty()) " ${companyAddress.lastName}" else ""}"
            buyerPhone.text = companyAddress.phone
            buyerEmail.text = companyAddress.email
            buyerStreet.text =
                "${companyAddress.street} ${companyAddress.street_no}${if (!companyAddress.street_no2.isNullOrEmpty()) "/${companyAddress.street_no2}" else ""}"
            buyerStreet2.text = "${companyAddress.post} ${companyAddress.city}"
            buyerNip.text = companyAddress.nip

            // The true flag passed with the form event is the only difference from the plain
            // address form opened elsewhere in this fragment.
            editCompanyData.setOnClickListener { viewModel.postFragmentEvent(CheckoutEvent.ShowAddressesForm(true)) }
        }
    }

    private fun setButtonEnabled(shipment: DeliveryItem) {
        binding?.run {
            // Without a main address the order can't be confirmed
            viewModel.mainAddress.value ?: return confirmCheckout.setEnabled(false)
            // Reached only with a main address. A non-courier shipment also needs a pickup point,
            // so isCourier false with pickupPoint null keeps the button disabled even when a
            // payment is selected.
            confirmCheckout.setEnabled(
                (shipment.isCourier || shipment.pickupPoint != null) && viewModel.selectedPayment.value != null
            )
        }
    }

    private fun setLoadingToast(loading: Boolean?) {
        when (loading) {
            // Each true creates and shows a fresh toast and stores it in loadToast, which the
            // false and null branches then finish.
            true -> loadToast = initLoadToast().setText(getString(R.string.loading)).show()
            false -> loadToast?.success()
            else -> loadToast?.error()
        }
    }

    private fun initProductsRV(cartItems: List<CartItem>) {
        // Both providers and the adapter are built around this fragment and the checkout's cart
        // items; the adapter is installed once, from the first checkout value.
        val contextProvider = CartContextProvider(this)
        val activityProvider = CartActivityProvider(this)
        val productAdapterProvider = CartAdapter(
            cartItems,
            contextProvider,
            activityProvider
        )
        val productAdapter = CheckoutCartAdapter(
            isFromResult = false,
            provider = productAdapterProvider
        )
        binding?.run {
            productsRV.apply {
                adapter = productAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Nested scrolling is turned off so the products scroll with the enclosing screen
                // instead of inside their own list.
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                isFocusable = false
            }
        }
    }

    private fun initSummaryRV(promoInfo: PromoInfo?) {
        binding?.summaryRV?.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Starts with a single entry that may be null; the summary observer later replaces the
            // contents through setData.
            adapter = PromoInfoAdapter(requireContext(), listOf(promoInfo))
        }
    }

    private fun initSummary(paymentSummaryInfo: PaymentSummaryInfo) {
        binding?.run {
            paymentSummaryInfo.priceTitle.applyToView(allProductsCostText)
            paymentSummaryInfo.shipmentTitle.applyToView(deliveryCostText)
            paymentSummaryInfo.sumTitle.applyToView(checkoutSumCostText)
            // The tooltip icon's visibility follows whether a tooltip text exists; the click
            // handler falls back to an empty string when it does not.
            deliveryCostTooltip.setVisibility(setVisibility(paymentSummaryInfo.shipmentTooltip != null))
            deliveryCostTooltip.setOnClickListener { view ->
                view.showTooltip(paymentSummaryInfo.shipmentTooltip ?: "")
            }
        }
    }

    private fun initMoneybackInfo(moneyBackInfo: List<SuperRichText>?) {
        binding?.run {
            // A null or empty list hides the whole money-back block.
            if (moneyBackInfo.isNullOrEmpty()) moneyBackContainer.hide()
            else {
                moneyBackContainer.show()
                NewDesignFormattedRichText.applyToTextView(moneyBackInfo, moneyBackText)
            }
        }
    }

    /**
     * Example: totalPrice 100 and no selected shipment shows the minimum-price text and a sum of
     * 100 + shipmentMinPrice; with a shipment priced 15 the delivery line shows 15 and the sum
     * shows 115.
     */
    private fun updateSummaryValues(
        paymentSummaryInfo: PaymentSummaryInfo?,
        selectedShipment: DeliveryItem?
    ) {
        // Nothing is updated before a payment summary exists, for example before the checkout has
        // loaded.
        paymentSummaryInfo ?: return
        val selectedShipmentPrice = selectedShipment?.price
        binding?.run {
            allProductsCost.text = PriceHelper.getPriceText(paymentSummaryInfo.totalPrice)

            if (selectedShipmentPrice == null) {
                paymentSummaryInfo.shipmentMinPriceText.applyToView(deliveryCost)
                val sum = paymentSummaryInfo.totalPrice + paymentSummaryInfo.shipmentMinPrice
                checkoutSumCost.text = PriceHelper.getPriceText(sum)
            } else {
                deliveryCost.text = PriceHelper.getPriceText(selectedShipmentPrice)
                val sum = paymentSummaryInfo.totalPrice + selectedShipmentPrice
                checkoutSumCost.text = PriceHelper.getPriceText(sum)
            }
        }
    }

    /**
     * Called at setup and again on shipment and company address changes.
     */
    private fun initPaymentRecycle() {
        binding?.run {
            // A non-empty list builds fresh providers and a new adapter each call and replaces
            // paymentMethodsAdapter, so later selection updates reach the new adapter.
            if (viewModel.paymentList.isNotEmpty()) {
                informationSelectDelivery.hide()
                paymentRV.show()
                val contextProvider = PaymentContextProvider(this@CheckoutFragment)
                val activityProvider = PaymentActivityProvider(this@CheckoutFragment)
                // Written fully qualified because the imported PaymentAdapter has the same simple
                // name; this one is the provider passed to it.
                val paymentAdapterProvider = com.zenvalix.new_design.ui.checkout.PaymentAdapter(
                    this@CheckoutFragment,
                    contextProvider,
                    activityProvider
                )
                paymentMethodsAdapter = PaymentAdapter(paymentAdapterProvider)
                paymentRV.apply {
                    layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    isFocusable = false
                    adapter = paymentMethodsAdapter
                }
            } else {
                // With no payments, the information block replaces the list and gets its click
                // action, and the delivery payments text is applied to it when present.
                informationSelectDelivery.setOnClickAction(
                    InitPaymentRecycleEmpty(
                        this@CheckoutFragment,
                        this
                    )
                )

                informationSelectDelivery.show()
                paymentRV.hide()
                viewModel.checkout.value?.deliveryInfo?.paymentsInfo?.let {
                    NewDesignFormattedRichText.applyToTextView(
                        it,
                        informationSelectDelivery.textView
                    )
                }
            }
        }
    }

    private fun initAddress(address: MultiAddress?) {
        binding?.run {
            // A present address fills the main block, and the edit button opens the address list
            // when multiple addresses are enabled, otherwise the address form.
            address?.let {
                bindMainAddress(address)
                noAddressContainer.hide()
                mainAddressContainer.show()

                if (viewModel.isMultiAddressEnabled)
                    editAddress.setOnClickListener {
                        viewModel.postFragmentEvent(CheckoutEvent.ShowAddresses())
                    }
                else
                    editAddress.setOnClickListener {
                        viewModel.postFragmentEvent(CheckoutEvent.ShowAddressesForm())
                    }
            } ?: run {
                // Without an address the confirm button is disabled here directly, and the add
                // button opens the address form.
                noAddressContainer.show()
                mainAddressContainer.hide()
                confirmCheckout.setEnabled(false)

                addAddress.setOnClickListener {
                    viewModel.postFragmentEvent(CheckoutEvent.ShowAddressesForm())
                }
            }
            // A company address takes precedence, so the main block stays hidden even after the
            // branches above showed it.
            if (addressViewModel.companyAddress.value != null) {
                mainAddressContainer.hide()
            }
        }
    }

    private fun bindMainAddress(address: MultiAddress) {
        binding?.run {
            name.text = "${address.firstName} ${address.lastName}"
            phone.text = address.phone
            email.text = address.email
            street.text =
                "${address.street} ${address.street_no}${if (!address.street_no2.isNullOrEmpty()) "/${address.street_no2}" else ""}"
            city.text = "${address.post} ${address.city}"
        }
    }

    private fun bindSelectedShipment(selectedShipment: DeliveryItem) {
        shipmentAdapter?.setSelectedShipmentId(selectedShipment)
        shipmentOfflineAdapter?.setSelectedShipmentId(selectedShipment)

        binding?.run {
            // The comment field appears only when the shipment allows a positive remark length.
            // The old watcher is removed first so only one watcher acts on commentsET.
            if (selectedShipment.additionalOptions.courierRemarksMaxLength > 0) {
                courierCommentsTextWatcher?.let { commentsET.removeTextChangedListener(it) }
                courierCommentsTextWatcher = CourierCommentsTextWatcher(
                    commentsET,
                    charCounter,
                    selectedShipment.additionalOptions.courierRemarksMaxLength
                )
                courierCommentsTextWatcher?.setLimit(
                    selectedShipment.additionalOptions.courierRemarksMaxLength)

                // The watcher is attached before the text is set, so it also sees the prefilled
                // remarks.
                commentsET.addTextChangedListener(courierCommentsTextWatcher)
                // A shipment without remarks gets an empty field, clearing text left from the
                // previous shipment.
                commentsET.text =
                    (selectedShipment.courierRemarks?.toEditable()) ?: "".toEditable()
                commentsET.show()
            } else {
                commentsET.hide()
            }
        }
    }

    private fun initShipmentRV(data: CheckoutData) {
        binding?.run {
            val fastDeliveryAlertInfo = data.deliveryInfo.fastDeliveryAlert
            // The fast delivery alert is shown only when its text is non-empty.
            if (!fastDeliveryAlertInfo.isNullOrEmpty()) {
                NewDesignFormattedRichText.applyToTextView(
                    fastDeliveryAlertInfo,
                    fastDeliveryAlert.textView
                )
                fastDeliveryAlert.show()
            } else {
                fastDeliveryAlert.hide()
            }
            // A non-null holiday alert always gets its title; description and icon are filled only
            // when present.
            data.deliveryInfo.deliveryBeforeHolidayAlert.let { alert ->
                alert?.let {
                    deliveryBeforeHolidayAlert.titleTextView.text = it.title
                    it.description?.let { html ->
                        NewDesignFormattedRichText.applyToTextView(
                            html,
                            deliveryBeforeHolidayAlert.textView
                        )
                    }
                    it.icon?.let { iconUrl ->
                        ImageLoader.loadImage(iconUrl, deliveryBeforeHolidayAlert.icon)
                    }
                    deliveryBeforeHolidayAlert.show()
                } ?: deliveryBeforeHolidayAlert.hide()
            }

            // The inner let yields Unit, which is never null, so == null is true only when the
            // online group is null. A null group and an empty item list both hide the container.
            if (data.deliveryInfo.shipmentTypes.online?.let {
                    if (!it.items.isNullOrEmpty()) {
                        containerOnline.show()
                        titleDeliveryOnline.text = it.title
                        val contextProvider = ShipmentContextProvider(this@CheckoutFragment)
                        val activityProvider = ShipmentActivityProvider(this@CheckoutFragment)
                        // Fully qualified because the imported ShipmentAdapter shares the simple
                        // name; this is the provider given to it.
                        val shipmentOnlineProvider = com.zenvalix.new_design.ui.checkout.ShipmentAdapter(
                            this@CheckoutFragment,
                            it,
                            contextProvider,
                            activityProvider
                        )
                        shipmentAdapter = ShipmentAdapter(shipmentOnlineProvider)
                        // Applies a selection already held by the view model, such as one made
                        // before the view was recreated.
                        viewModel.selectedShipment.value?.let { shipment ->
                            shipmentAdapter!!.setSelectedShipmentId(shipment)
                        }

                        shipmentRv.apply {
                            layoutManager = LinearLayoutManager(
                                shipmentRv.context, LinearLayoutManager.VERTICAL, false
                            )
                            isFocusable = false
                            adapter = shipmentAdapter
                        }
                    } else {
                        containerOnline.hide()
                    }
                } == null) {
                containerOnline.hide()
            }
            // Same pattern as the online group, but built with the Plain* provider types and shown
            // in shipmentPersonalRv.
            if (data.deliveryInfo.shipmentTypes.offline?.let {
                    if (!it.items.isNullOrEmpty()) {
                        containerOffline.show()

                        titleDeliveryOffline.text = it.title
                        val contextProvider = PlainShipmentContextProvider(this@CheckoutFragment)
                        val activityProvider =
                            PlainShipmentActivityProvider(this@CheckoutFragment)
                        val shipmentOfflineProvider = PlainShipmentAdapter(
                            this@CheckoutFragment,
                            it,
                            contextProvider,
                            activityProvider
                        )
                        shipmentOfflineAdapter = ShipmentAdapter(shipmentOfflineProvider)
                        viewModel.selectedShipment.value?.let { shipment ->
                            shipmentOfflineAdapter!!.setSelectedShipmentId(shipment)
                        }

                        shipmentPersonalRv.apply {
                            layoutManager = LinearLayoutManager(
                                shipmentPersonalRv.context, LinearLayoutManager.VERTICAL, false
                            )
                            isFocusable = false
                            adapter = shipmentOfflineAdapter
                        }
                    } else {
                        containerOffline.hide()
                    }
                } == null) {
                containerOffline.hide()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is reset to back-only with the summary title on every resume.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.summary))
        }
    }

    override fun onDestroyView() {
        // Listeners and the text watcher are detached while binding is still set, since the safe
        // calls would skip them once it is null.
        binding?.confirmCheckout?.setOnClickListener(null)
        binding?.informationSelectDelivery?.setOnClickListener(null)
        binding?.editAddress?.setOnClickListener(null)
        binding?.addAddress?.setOnClickListener(null)
        binding?.informationSelectDelivery?.setOnClickListener(null)
        courierCommentsTextWatcher?.let { binding?.commentsET?.removeTextChangedListener(it) }
        courierCommentsTextWatcher = null

        // Adapters are dropped with the view so none outlive it.
        paymentMethodsAdapter = null
        shipmentAdapter = null
        shipmentOfflineAdapter = null

        // Cleared last, after the cleanup above, so later binding calls become no-ops.
        binding = null

        super.onDestroyView()
    }
}
