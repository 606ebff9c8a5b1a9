/*
 * Keeps the latest cart response from the cart API and exposes it as Rx streams and LiveData. Most
 * cart calls run the API request on the io scheduler, map it with mapAzaResponse and hand whatever
 * AzaResponse the Single yields, success or error, to onSuccessUpdate, which pushes it into one
 * BehaviorProcessor. The cart, bar, message, analytics and error streams all derive from that
 * processor, so a new subscriber gets the held response first and then later ones. Only
 * updateCartAsyncData subscribes internally, and onClear disposes that work.
 */
package com.zenvalix.repository

import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData

import com.zenvalix.database.realm.DatabaseManager
import com.zenvalix.database.realm.OrderToast
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.BaseResponseMessage
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.cart.ActiveItemStateRequest
import com.zenvalix.model.azaApi.cart.Cart
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.cart.Coupon
import com.zenvalix.model.azaApi.config.Bar
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.orders.AddReorderItemsRequest
import com.zenvalix.services.aza.CartApi
import com.zenvalix.utils.filterError
import com.zenvalix.utils.filterSuccess
import com.zenvalix.utils.mapNotNull

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

class CartRepository(private val apiDataSource: CartApi,  private val databaseManager: DatabaseManager) {

    /**
     * Holds the last response pushed by onSuccessUpdate or resetError, and replays it to each new
     * subscriber.
     */
    private val lastApiResponseStream: BehaviorProcessor<AzaResponse<CartResponse>> = BehaviorProcessor.create()
    private val cartMessageStream: Flowable<List<BaseResponseMessage>> = lastApiResponseStream.filterSuccess().mapNotNull { it.response.messages }
    private val cartStream: Flowable<Cart> = lastApiResponseStream.filterSuccess().mapNotNull { it.response.data?.cart }
    private val barStream: Flowable<Bar> = lastApiResponseStream.filterSuccess().mapNotNull { it.response.data?.bar }
    /**
     * Unlike the other derived streams, this one also reads error responses, taking their
     * analyticsItem; a response with no analytics item is dropped by mapNotNull.
     */
    val analyticsStream: Flowable<AnalyticsItem> = lastApiResponseStream.mapNotNull {
        when {
            // Prefers the item attached to the cart and falls back to the first entry of the
            // response-level analytics list.
            it.isSuccess -> (it.forceMapSuccess().response.data?.cart?.analyticsItem
                    ?: it.forceMapSuccess().response.data?.analyticsItem?.firstOrNull())
            else -> it.forceMapError().analyticsItem
        }
    }

    /**
     * These LiveData wrappers subscribe to their Flowable only while they have an active observer,
     * so their value can be null before any observer attaches.
     */
    val cart = cartStream.toLiveData()
    val bar = barStream.toLiveData()
    val messages = cartMessageStream.toLiveData()
    val analyticsItem = analyticsStream.toLiveData()
    /**
     * Emits only when the number of cart lines changes, not on every new cart.
     */
    val cartItemsCount = cart.map { it.cartItemList.size }.distinctUntilChanged()

    private val compositeDisposable = CompositeDisposable()


    /**
     * A new Flowable is built on each access, and the held value is checked at access time, not at
     * subscription time. For example, if the processor holds an error when errorStream is read,
     * skip(1) drops that replayed error, so only errors pushed afterwards reach the subscriber.
     */
    val errorStream: Flowable<AzaResponse.Error<CartResponse>> get() {
        return lastApiResponseStream.run {
            // An error already held by the processor is not replayed to new subscribers
            val isLastItemError = value?.isError?:false
            if(isLastItemError) skip(1) else this
        }.filterError()
    }

    /**
     * Replaces the held response with an empty error. The cart, bar and message streams keep their
     * last values because filterSuccess drops it. fetchDataIfNeeded will call the API again, since
     * the held value is no longer a Success.
     */
    fun resetError(){
        lastApiResponseStream.onNext(AzaResponse.Error(ResponseModelBase()))
    }

    /**
     * False both when the cart has no shipment address and when no cart has reached the cart
     * LiveData yet.
     */
    val checkAddressFilled: Boolean
        get() = cart.value?.shipmentAddress != null

    /**
     * Fire-and-forget refresh: the result only matters through onSuccessUpdate. Failures are
     * printed, and the subscription is kept so onClear can dispose it.
     */
    fun updateCartAsyncData() {
        compositeDisposable += fetchCart().ignoreElement()
            .subscribe({}, { it.printStackTrace() })
    }

    /**
     * Returns the held response without a network call when it is a Success; an empty processor or
     * a held error leads to fetchCart.
     */
    fun fetchDataIfNeeded(fromCart: Boolean = false) = if(lastApiResponseStream.value is AzaResponse.Success){
        Single.just(lastApiResponseStream.value!!)
    }
    else fetchCart(fromCart)

    fun fetchCart(fromCart: Boolean = false) = apiDataSource.loadCart(fromCart)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess(::onSuccessUpdate)
            .doOnError { it.printStackTrace() }


    fun addToCart(sizeId: Long) = apiDataSource.addProductToCart(sizeId)
                                                    .subscribeOn(Schedulers.io())
                                                    .mapAzaResponse()
                                                    .doOnSuccess(::onSuccessUpdate)
                                                    .doOnError { it.printStackTrace() }

    fun changeSize(oldSizeId: Long, newSizeId: Long) = apiDataSource.changeSize(oldSizeId, newSizeId)
                                                    .subscribeOn(Schedulers.io())
                                                    .mapAzaResponse()
                                                    .doOnSuccess(::onSuccessUpdate)
                                                    .doOnError { it.printStackTrace() }

    fun removeFromCart(sizeId: Long) = apiDataSource.deleteFromCart(sizeId)
                                                    .subscribeOn(Schedulers.io())
                                                    .mapAzaResponse()
                                                    .doOnSuccess(::onSuccessUpdate)
                                                    .doOnError { it.printStackTrace() }

    fun removeProductsListFromCart(sizeIds: List<Long>) = apiDataSource.deleteProductsListFromCart(sizeIds)
                                                    .subscribeOn(Schedulers.io())
                                                    .mapAzaResponse()
                                                    .doOnSuccess(::onSuccessUpdate)
                                                    .doOnError { it.printStackTrace() }

    /**
     * The operator chain below attaches only to the else branch. The zero-quantity branch reuses
     * removeFromCart, which already applies the same scheduler, mapping and update steps.
     */
    fun changeQuantity(sizeId: Long, newQuantity: Int) = Single.defer {
            // A quantity of zero removes the item from the cart
            if (newQuantity == 0) removeFromCart(sizeId)
            else apiDataSource.changeQuantityOfProductInCart(sizeId, newQuantity)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess(::onSuccessUpdate)
            .doOnError { it.printStackTrace() }
    }

    /**
     * The coupon and points calls update the held response like the others, but add no error
     * logging.
     */
    fun addCoupon(coupon: Coupon) = apiDataSource.addCoupon(coupon)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess(::onSuccessUpdate)


    fun removeCoupon() = apiDataSource.removeCoupon()
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess(::onSuccessUpdate)

    fun addPoints(points: Int) = apiDataSource.addPoints(points)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess(::onSuccessUpdate)


    fun removePoints() = apiDataSource.removePoints()
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess(::onSuccessUpdate)


    fun onClear(){
        compositeDisposable.clear()
    }

    /**
     * offer emits only when every current subscriber has outstanding demand and otherwise returns
     * false, which is ignored here.
     */
    internal fun onSuccessUpdate(response: AzaResponse<CartResponse>){
        lastApiResponseStream.offer(response)
    }

    /**
     * getStylizationData, getDataToReorder and addItemList do not pass through onSuccessUpdate, so
     * their results never reach the cart streams.
     */
    fun getStylizationData(productId: Long) =
        apiDataSource
            .getStylizationData(productId)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()

    fun sendCheckStatusToApi(data: ActiveItemStateRequest) =
        apiDataSource
            .sendCheckStatusToApi(data)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess(::onSuccessUpdate)

    fun getDataToReorder(orderId: Long) =
        apiDataSource
            .getDataToReorder(orderId)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()

    fun addItemList(request: AddReorderItemsRequest) =
        apiDataSource
            .addItemList(request)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()

    fun insertOrderToast(orderToast: OrderToast) {
        databaseManager.insertOrderToast(orderToast)
    }

    fun getOrderToastByOrderId(orderId: Long): OrderToast? {
        return databaseManager.getOrderToastByOrderId(orderId)
    }
}
