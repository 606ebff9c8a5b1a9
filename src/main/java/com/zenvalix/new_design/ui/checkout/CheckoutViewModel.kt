/*
 * Holds the checkout screen's state in LiveData and drives loading the checkout and placing the
 * order. fetchCheckout requests data on the io scheduler and handles it on the main thread. On
 * success it stores the data, fills the payment, address and summary fields, preselects a
 * shipment, then loads Orlen pickup points. User choices go through setSelectedShipment and
 * selectedPayment, and placeOrder turns them into a PlaceOrder request whose outcome lands in
 * placeOrderResponse or placeOrderError. Every subscription is kept in compositeDisposable and
 * cleared in onCleared.
 */
package com.zenvalix.new_design.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.activity.CheckoutEvent
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.manager.analytics.TradeDoublerManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.BaseResponseMessage
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.address.CompanyAddress
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.model.azaApi.cart.PromoInfo
import com.zenvalix.model.azaApi.checkout.CheckoutData
import com.zenvalix.model.azaApi.checkout.DeliveryItem
import com.zenvalix.model.azaApi.checkout.OrderAddress
import com.zenvalix.model.azaApi.checkout.PaymentType
import com.zenvalix.model.azaApi.checkout.PlaceOrder
import com.zenvalix.model.azaApi.checkout.PlaceOrderResponse
import com.zenvalix.model.azaApi.orlenApi.OrlenResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.services.aza.CheckoutApi
import com.zenvalix.services.orlen.OrlenConnection
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The error handler, checkout API and environment helper are injected; the environment helper is
 * only used to build the Orlen connection.
 */
class CheckoutViewModel
(
    private val rxErrorHandler: RxErrorHandler,
    private val checkoutApi: CheckoutApi,
    private val environmentHelper: EnvironmentHelper,
) : ViewModel() {

    // The screen observes these holders; most are written on the main thread with value, while the
    // navigation and Orlen results use postValue.
    val checkout: MutableLiveData<CheckoutData> = MutableLiveData()
    val checkoutError = MutableLiveData<List<BaseResponseMessage>?>()
    val placeOrderResponse = MutableLiveData<PlaceOrderResponse?>()
    val placeOrderError = MutableLiveData<ResponseModelBase?>()
    val message = MutableLiveData<String?>()
    private val paymentTypes = MutableLiveData<List<PaymentType>?>()
    val selectedPayment = MutableLiveData<PaymentType?>()
    val selectedShipment = MutableLiveData<DeliveryItem?>()
    val mainAddress = MutableLiveData<MultiAddress?>()
    val summary = MutableLiveData<List<PromoInfo>?>()
    // Kept private so only postFragmentEvent can emit navigation events.
    private val _navigationEvent = MutableLiveData<CheckoutEvent>()
    val navigationEvent: LiveData<CheckoutEvent> = _navigationEvent

    fun postFragmentEvent(event: CheckoutEvent) {
        _navigationEvent.postValue(event)
    }

    // Recomputed on each read, and it changes the shared PaymentType objects in place. A type is
    // enabled only if its id is in the selected shipment's paymentTypeId list. For example, with
    // allowed ids [1, 3] and types 1, 2 and 3, type 2 is disabled. With no shipment selected it
    // returns an empty list and leaves the flags untouched.
    val paymentList: List<PaymentType> get() {
        if (selectedShipment.value == null) {
            return emptyList()
        }
        with(checkout.value?.deliveryInfo?.paymentTypes) {
            this?.forEach {
                it.isEnabled = (selectedShipment.value?.paymentTypeId ?: emptyList()).contains(it.id)
            }
        }
        return checkout.value?.deliveryInfo?.paymentTypes ?: emptyList()
    }

    // Three states are used: true while an order request runs, false when idle, and null after a
    // failed load or order.
    val loadingShowed = MutableLiveData<Boolean?>()
    var orlenPointsResponse = MutableLiveData<OrlenResponse?>()

    // Starts as true until a fetched checkout overwrites it; it picks the placeOrder branch and
    // the address rule in isDataValid.
    var isMultiAddressEnabled: Boolean = true

    fun fetchCheckout(showLoading: Boolean = false) {
        compositeDisposable += checkoutApi.getCheckout().subscribeOn(Schedulers.io())
            .mapAzaResponse().handleError(rxErrorHandler).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    response.response?.data?.let {
                        checkout.value = it
                        isMultiAddressEnabled = it.multiAddressEnabled
                        onSubscribe(
                            it,
                            showLoading
                        )
                        getOrlenPoints()
                    } ?: run {
                        // Empty data is treated as an AzaResponse.Error, and its messages are
                        // published.
                        checkoutError.value = (response as AzaResponse.Error).error.messages
                    }
                },
                {
                    // The loading flag is reset only when this call owns it; any failure then
                    // shows a single fixed message.
                    if (showLoading) loadingShowed.value = null
                    checkoutError.value = listOf(BaseResponseMessage("Błąd pobierania danych"))
                }
            )

    }

    fun setSelectedShipment(shipment: DeliveryItem?) {
        shipment?.let {
            // A pickup shipment without a chosen point asks the fragment to open the map, so the
            // user can pick one.
            if (it.pickupPoint == null && !it.isCourier) {
                postFragmentEvent(CheckoutEvent.ShowMap(it))
            }
            selectedShipment.value = it
            // The payment is cleared because the set of allowed payments depends on the shipment,
            // as in paymentList.
            selectedPayment.value = null
            loadingShowed.value = false
        }
    }

    fun onSubscribe(data: CheckoutData?, showLoading: Boolean) {
        // With null data, only the loading state is changed; no LiveData holding checkout content
        // is touched.
        data?.run {

            updateCheckoutLiveData(this)
            if (showLoading) loadingShowed.value = false
        } ?: run {
            if (showLoading) loadingShowed.value = null
        }
    }


    private fun updateCheckoutLiveData(checkout: CheckoutData) {
        paymentTypes.value = checkout.deliveryInfo.paymentTypes
        // map is used only for its side effect: every payment type gets the first tooltip label,
        // or null when there are no tooltips.
        paymentTypes.value?.map { payment ->
            payment.toolTipDisableInfo =
                checkout.deliveryInfo.paymentsTooltip?.firstOrNull()?.label
        }

        mainAddress.value = checkout.mainAddress
        summary.value = listOf(checkout.promoInfo)


        // A shipment the user already chose survives a refetch. Otherwise the item flagged
        // isLastOrder is taken, and an online one wins over an offline one.
        if (selectedShipment.value == null) {
            val offline =
                checkout.deliveryInfo.shipmentTypes.offline?.items?.find { it.isLastOrder }
            val online =
                checkout.deliveryInfo.shipmentTypes.online?.items?.find { it.isLastOrder }
            selectedShipment.value = online ?: offline
        }

        loadingShowed.value = false

    }

    // The caller must have a payment selected and a shipment with a companyCode, or the !! reads
    // throw. isDataValid checks both.
    fun placeOrder(companyAddress: CompanyAddress?) {
        // A company address sends the full company and personal fields with no saved-address id.
        val order = companyAddress?.let {
            PlaceOrder(
                paymentTypeId = selectedPayment.value?.id!!,
                companyCode = selectedShipment.value?.companyCode!!,
                addressId = null,
                vatAddress = false,
                compName = companyAddress.compName,
                compNip = companyAddress.compNip,
                compStreet = companyAddress.compStreet,
                compStreetNo = companyAddress.compStreet_no,
                compStreetNo2 = companyAddress.compStreet_no2,
                compPost = companyAddress.compPost,
                compCity = companyAddress.compCity,
                compCountry = companyAddress.compCountry,
                firstName = companyAddress.firstName,
                lastName = companyAddress.lastName,
                nip = companyAddress.nip,
                email = companyAddress.email,
                phone = companyAddress.phone,
                street = companyAddress.street,
                streetNo = companyAddress.street_no,
                streetNo2 = companyAddress.street_no2,
                post = companyAddress.post,
                city = companyAddress.city,
                country = companyAddress.country,
                customerType = companyAddress.customerType

            )
        } ?: run {
            // With multi-address on, the order only points to the saved main address by id.
            isMultiAddressEnabled.takeIf {
                it
            }?.let {
                PlaceOrder(
                    paymentTypeId = selectedPayment.value?.id!!,
                    companyCode = selectedShipment.value?.companyCode!!,
                    vatAddress = false,
                    addressId = mainAddress.value?.addressId,
                    customerType = "private"
                )

            } ?: run {
                // Otherwise the main address is sent inline and must not be null. companyAddress
                // is always null here, so the invoice part stays empty.
                val address = createOrderAddress(mainAddress.value!!, companyAddress)
                PlaceOrder(
                    paymentTypeId = selectedPayment.value?.id!!,
                    companyCode = selectedShipment.value?.companyCode!!,
                    customerType = "private",
                    address = address
                )
            }

        }

        // Courier remarks are copied for every shipment; pickup fields are set only for
        // non-courier ones.
        selectedShipment.value?.run {
            order.courierRemarks = this.courierRemarks
            if (!this.isCourier) {
                order.point = this.pickupPoint
                // pick the order fields that receive the pickup point id and address
                val pickupPoint = with(order) {
                    // Bound property references on order pick which pair of fields gets the point.
                    // The checks run in order, so a DPD flag wins over the Orlen and post flags.
                    // DPD and Orlen share the shipping_point fields, and anything else falls back
                    // to the inpost machine fields.
                    when {
                        this@run.isDpdPoint -> ::shipping_point to ::shipping_point_address
                        this@run.isOrlen -> ::shipping_point to ::shipping_point_address
                        this@run.isPostPoint -> ::postPoint to ::postPointAddress
                        else -> ::inpostMachine to ::inpostMachineAddress

                    }
                }
                pickupPoint.first.set(this.pickupPoint?.id)
                pickupPoint.second.set(this.pickupPoint?.pickupAddress)

            }
        }
        // Only this assignment is inside the if: true is set only from false, so a null or true
        // flag stays as it is. The request below is sent in every case.
        if (loadingShowed.value == false)
            loadingShowed.value = true

            compositeDisposable += checkoutApi.placeOrder(order)
                .subscribeOn(Schedulers.io())
                .mapAzaResponse().mapNetworkErrors()
                .handleError(rxErrorHandler)
                .mapErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { azaResponse ->
                    if (azaResponse.isSuccess) {
                        // Purchase tracking runs only when the success response has data, and
                        // before the result is published.
                        azaResponse.response?.data?.let {
                            it.analyticsItem?.let { analyticsItem ->
                                AnalyticsManager.purchase(
                                    analyticsItem
                                )
                            }
                            TradeDoublerManager.trackSale(it)
                            SunriseManager.preparePurchaseEvent(it).purchaseEvent()
                        }
                        loadingShowed.value = false

                        placeOrderResponse.value = azaResponse.response
                    } else {
                        // Setting the flag to null instead of false marks the failure.
                        loadingShowed.value = null
                        placeOrderError.value = (azaResponse as AzaResponse.Error).error
                    }


                }

    }

    // Three checks must all pass. With multi-address on, an addressId of exactly 0 fails, while a
    // null id passes. A missing payment counts as id 0 and fails. The shipment companyCode must be
    // non-empty. For example, multi-address off with addressId 0 still passes the address check.
    fun isDataValid() = mainAddress.value?.addressId.let { !(isMultiAddressEnabled && it == 0L) } && (selectedPayment.value?.id ?: 0) != 0
                && !selectedShipment.value?.companyCode.isNullOrEmpty()


    // vatAddress is true only when an invoice is given. The company fields come from the invoice's
    // nip, street, post, city and country, not from its comp fields.
    private fun createOrderAddress(multiAddress: MultiAddress, invoice: CompanyAddress?): OrderAddress {

        return OrderAddress(
            firstName = multiAddress.firstName,
            lastName = multiAddress.lastName,
            email = multiAddress.email,
            phone = multiAddress.phone,
            street = multiAddress.street,
            streetNo = multiAddress.street_no,
            streetNo2 = multiAddress.street_no2,
            post = multiAddress.post,
            city = multiAddress.city,
            country = multiAddress.country,
            vatAddress = invoice != null,
            compName = invoice?.compName,
            compNip = invoice?.nip,
            compStreet = invoice?.street,
            compPost = invoice?.post,
            compCity = invoice?.city,
            compCountry = invoice?.country,
        )
    }

    private fun getOrlenPoints() {
        // Only the first online shipment flagged isOrlen is used; without one, no request is made.
        var orlenPoints =
            checkout.value?.deliveryInfo?.shipmentTypes?.online?.items?.find { it.isOrlen }
        orlenPoints?.let { point ->
            val mapUrl = point.mapUrl ?: "https://api.orlenpaczka.pl/WebServicePwRProd/WebServicePwR.asmx/GiveMeAllLocationWithAllDataWithZipCode"

            // No schedulers are set on this chain, so the result is published with postValue,
            // which works from any thread.
            compositeDisposable += OrlenConnection(environmentHelper).getOrlenPoints(mapUrl)
                .subscribe(
                    {
                        // Errors leave orlenPointsResponse at its earlier value.
                        orlenPointsResponse.postValue(it.diffgram?.newDataSet)
                    },
                    {
                        // errors are ignored
                    }
                )
        }

    }

    // Declared after the methods that use it, but it is initialised when the object is built,
    // before any of those methods can run.
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()

        // clear disposes of every pending request, so no callback writes LiveData after the
        // ViewModel is gone.
        compositeDisposable.clear()
    }

}
