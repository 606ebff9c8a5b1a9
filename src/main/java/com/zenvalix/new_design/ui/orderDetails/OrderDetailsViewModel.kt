/*
 * Backs the order details screen: it loads one order from the API on the IO scheduler and
 * publishes the order, its delivery stages and a loading flag through LiveData. Outcomes of the
 * cancel, reorder and add-to-basket actions go to the single state LiveData as OrderDetailsState
 * values. Reordering and the local order toast depend on an order already being loaded, because
 * those calls return early without an order id. Cancelling runs in two steps: cancelOrder delivers
 * the reasons dialog, then sendCancellationReasons ends with CancellationFinished. addToBasket
 * sends whatever list the last getOrderDetailsToReorder stored.
 */
package com.zenvalix.new_design.ui.orderDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenvalix.database.realm.OrderToast
import com.zenvalix.model.CancelOrderReasonRequest
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.CancellationReason
import com.zenvalix.model.azaApi.OrderResignationReason
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.toThrowable
import com.zenvalix.model.azaApi.orders.AddReorderItemsRequest
import com.zenvalix.model.azaApi.orders.ReorderItem
import com.zenvalix.model.azaApi.orders.ReorderItemRequest
import com.zenvalix.model.azaApi.orders.toReorderItemsList
import com.zenvalix.model.azaApi.wishlist.WishlistResponse
import com.zenvalix.model.orderDetails.DeliveryStage
import com.zenvalix.model.orderDetails.OrderDetails
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.services.AzaApiError
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.services.readErrors
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderDetailsViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val azaApiConnection: AzaApiConnection,
    private val wishlistRepository: WishlistRepository,
    private val userRepository: UserRepository,
    private val cartRepository: CartRepository,
) : ViewModel() {

    /**
     * Collects the subscriptions made by getOrderDetailsById, cancelOrder and
     * sendCancellationReasons.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts as true so the screen shows loading before the first fetch. Both the success and the
     * error path of getOrderDetailsById reset it to false.
     */
    private val _loadingState = MutableLiveData(true)
    val loadingState: LiveData<Boolean> get() = _loadingState

    private val _orderDetails = MutableLiveData<OrderDetails?>(null)

    /**
     * Stays true until checkOrderToastState finds a stored toast for the loaded order.
     */
    private val _shouldShowInfoOrderAgain = MutableLiveData(true)
    val shouldShowInfoOrderAgain: LiveData<Boolean> = _shouldShowInfoOrderAgain
    var orderDetails: LiveData<OrderDetails?> = _orderDetails

    /**
     * Posted only when a response carries non-null stages, so a response without stages leaves the
     * previous value in place.
     */
    var deliveryStages: MutableLiveData<DeliveryStage> = MutableLiveData()

    private val _state = MutableLiveData<OrderDetailsState>(OrderDetailsState.Init)
    val state: LiveData<OrderDetailsState> get() = _state

    /**
     * Size of the product list of the last loaded order, or 0 when there is no order or its list
     * is null.
     */
    val productsCount: Int get() = _orderDetails.value?.orderProductList?.size ?: 0

    /**
     * Replaced by each getOrderDetailsToReorder success; addToBasket reads the active flags of
     * these items.
     */
    private var reorderItemsList = mutableListOf<ReorderItem>()

    /**
     * Runs on the IO dispatcher and does nothing until an order is loaded. Once the record is
     * saved, a later checkOrderToastState for the same id posts false.
     */
    fun insertOrderToastToDb() = viewModelScope.launch(Dispatchers.IO) {
        orderDetails.value?.id ?: return@launch

        cartRepository.insertOrderToast(
            OrderToast(orderId = orderDetails.value!!.id!!, isShow = true)
        )
    }

    fun addToBasket() {
        orderDetails.value?.id ?: return

        // Only active items are sent, e.g. three stored items with two active give a request with
        // two entries, each holding a size id and a quantity.
        val itemsToAdd = reorderItemsList.filter { it.active }
            .map { orderDetailsItem ->
                ReorderItemRequest(
                    sizeId = orderDetailsItem.sizeId,
                    quantity = orderDetailsItem.quantity
                )
            }

        cartRepository.addItemList(
            request = AddReorderItemsRequest(sizeList = itemsToAdd)
        )
            .doOnSuccess {
                _state.postValue(OrderDetailsState.AddToBasketSuccess)
            }
            .doOnError {
            }
            .subscribe()
    }

    fun getOrderDetailsById(id: Long?) {

        id ?: return
        // Set synchronously, so this must be called on the main thread. The callbacks below use
        // postValue because they run on the io scheduler.
        _loadingState.value = true
        compositeDisposable += azaApiConnection.getOrderDetails(id)
            .handleError(rxErrorHandler)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { response ->

                response.data.orders.deliveryStages?.let { stages ->
                    this.deliveryStages.postValue(stages)
                }
                _orderDetails.postValue(response.data.orders)
                // Uses the requested id rather than the id in the response.
                checkOrderToastState(id)
                _loadingState.postValue(false)
            }
            .doOnError { error ->
                _state.postValue(OrderDetailsState.OnError(error.readErrors()))
                _loadingState.postValue(false)
            }
            .subscribe()
    }

    private fun checkOrderToastState(id: Long) = viewModelScope.launch(Dispatchers.IO) {
        val orderToast = cartRepository.getOrderToastByOrderId(orderId = id)

        // Any stored record for the order hides the info; no record shows it.
        if (orderToast != null) {
            _shouldShowInfoOrderAgain.postValue(false)
        } else {
            _shouldShowInfoOrderAgain.postValue(true)
        }
    }

    fun cancelOrder(id: Long, token: String) {
        compositeDisposable += azaApiConnection
            .cancelOrder(id, token)
            .handleError(rxErrorHandler)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess { response ->
                if (response.isSuccess) {
                    // The reasons may be null; the dialog state is posted anyway.
                    _state.postValue(
                        OrderDetailsState.ShowReasonsDialog(
                        response.response?.data?.orderResignationReasons)
                    )
                }
                // Checked separately from isSuccess. If toThrowable yields null, no state is
                // posted for this error.
                if (response.isError) {
                    val error = response.forceMapError().error.toThrowable(true)
                    error?.let {
                        val readableError = it.readErrors()
                        _state.postValue(OrderDetailsState.OnError(readableError))
                    }
                }
            }
            .doOnError { error ->
                _state.postValue(OrderDetailsState.OnError(error.readErrors()))
            }
            .subscribe()
    }

    /**
     * The request text is otherText when it is given and falls back to the reason's own text when
     * otherText is null.
     */
    fun sendCancellationReasons(id: Long, item: CancellationReason, otherText: String?) {
        compositeDisposable += azaApiConnection.sendCancellationReasons(
            id = id,
            request = CancelOrderReasonRequest(
                item.value,
                otherText ?: item.text
            )
        )
            .handleError(rxErrorHandler)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess { response ->
                if (response.isSuccess) {
                    _state.postValue(OrderDetailsState.CancellationFinished)
                }
                // Errors in the response body are handled here, while transport failures reach
                // doOnError below.
                if (response.isError) {
                    val error = response.forceMapError().error.toThrowable(true)
                    error?.let {
                        _state.postValue(OrderDetailsState.OnError(it.readErrors()))
                    }
                }
            }
            .doOnError { error ->
                _state.postValue(OrderDetailsState.OnError(error.readErrors()))
            }
            .subscribe()
    }

    /**
     * Returns the Single without subscribing, so the caller decides when the request runs. Network
     * errors are mapped first, then passed through the shared handler and mapErrors.
     */
    fun addToWishList(productId: Long): Single<AzaResponse<WishlistResponse>> =
        wishlistRepository.addOrRemoveProductFromWishlist(productId)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()

    fun getOrderDetailsToReorder() {

        orderDetails.value?.id ?: return

        // Returns early if no order is loaded; the id used is the loaded order's id.
        cartRepository.getDataToReorder(orderDetails.value?.id!!)
            .doOnSuccess { response ->
                reorderItemsList = response.response?.data?.products.orEmpty().toReorderItemsList().toMutableList()
                // A null product list becomes an empty list, so the reorder view still opens, just
                // with no items.
                _state.postValue(OrderDetailsState.OpenReorderView(reorderItemsList))
            }
            .doOnError {
            }
            .subscribe()
    }

    /**
     * Init is the starting value. Each other state reports the result of one action in this class.
     */
    sealed class OrderDetailsState {
        data object Init : OrderDetailsState()
        data object AddToBasketSuccess: OrderDetailsState()
        data class OpenReorderView(val data: List<ReorderItem>): OrderDetailsState()
        data object CancellationFinished: OrderDetailsState()
        data class ShowReasonsDialog(val orderResignationReason: OrderResignationReason?): OrderDetailsState()
        data class OnError(val error: AzaApiError): OrderDetailsState()
    }
}
