/*
 * Keeps the latest wishlist API response in a replaying processor and derives from it the wishlist
 * and analytics LiveData, an error stream and a synchronous wishlist snapshot. Every load, add and
 * remove call runs its request on the IO scheduler. On success it passes the response to
 * onSuccessUpdate, which pushes it to the processor and refreshes the snapshot. Callers must
 * subscribe to the returned Singles themselves; only updateWishlistDataAsync subscribes on its
 * own, holding the subscription until onClear.
 */
package com.zenvalix.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.map

import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.wishlist.ProductsToChangeInWishlist
import com.zenvalix.model.azaApi.wishlist.Wishlist
import com.zenvalix.model.azaApi.wishlist.WishlistResponse
import com.zenvalix.services.aza.WishlistApi
import com.zenvalix.utils.filterError
import com.zenvalix.utils.filterSuccess
import com.zenvalix.utils.mapNotNull

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class WishlistRepository(private val apiDataSource: WishlistApi) {

    /**
     * Holds only the most recent response and replays it to each new subscriber, so observers that
     * attach late still receive the current wishlist.
     */
    private val lastApiResponseStream = BehaviorProcessor.create<AzaResponse<WishlistResponse>>()
    /**
     * Only successful responses that carry data reach the wishlist LiveData; an error or a success
     * without data emits nothing here.
     */
    private val dataStream: Flowable<Wishlist> =
        lastApiResponseStream.filterSuccess().mapNotNull { it.response?.data }
    /**
     * Analytics items are taken from every response, errors included, whenever one is present.
     */
    private val analyticsStream: Flowable<AnalyticsItem> =
        lastApiResponseStream.mapNotNull { it.analyticsItem }

    /**
     * Synchronous snapshot read by isProductInWishlist; only onSuccessUpdate assigns it, and it
     * never takes an error response's data.
     */
    var currentWishlistState: Wishlist = Wishlist()
        set(value) {
            field = value
            Timber.e("Update wishlist (size: ${value.wishlistItems.size})")
        }

    /**
     * The processor is subscribed only while this LiveData has active observers, and the cached
     * response is replayed on each reactivation.
     */
    val wishlist: LiveData<Wishlist> = LiveDataReactiveStreams.fromPublisher(dataStream)
    val analyticsItem: LiveData<AnalyticsItem> = LiveDataReactiveStreams.fromPublisher(analyticsStream)

    private val compositeDisposable = CompositeDisposable()

    /**
     * A new Flowable is built on each read, and whether the first item is skipped depends on the
     * value cached at the moment of the read, not at subscription.
     */
    val errorStream: Flowable<AzaResponse.Error<WishlistResponse>>
        get() {
            // Skip the already cached error so subscribers only see new errors
            val responseStream = lastApiResponseStream.value?.let { errorItem ->
                if (errorItem.isError()) lastApiResponseStream.skip(1) else lastApiResponseStream
            } ?: run {
                lastApiResponseStream
            }
            return responseStream.filterError()
        }

    /**
     * Fire-and-forget refresh: the result reaches observers through onSuccessUpdate, failures are
     * only logged, and the subscription is held until onClear.
     */
    fun updateWishlistDataAsync() {
        compositeDisposable += fetchWishlist().doOnSuccess { }
            .ignoreElement().subscribe({ }, { Timber.e(it) })
    }

    /**
     * Nothing is requested until the returned Single is subscribed, and the snapshot changes only
     * if it succeeds.
     */
    fun fetchWishlist(): Single<AzaResponse<WishlistResponse>> =
        apiDataSource.loadWishlist().subscribeOn(Schedulers.io()).mapAzaResponse().doOnSuccess {
            onSuccessUpdate(it)
        }

    /** GETS [AzaResponse]! */
    private fun addToWishlist(id: Long): Single<AzaResponse<WishlistResponse>> =
        apiDataSource.addProductToWishlist(id).subscribeOn(Schedulers.io()).mapAzaResponse()
            .doOnSuccess {
                onSuccessUpdate(it)
            }

    fun removeFromWishlist(id: Long): Single<AzaResponse<WishlistResponse>> =
        apiDataSource.deleteFromWishList(id).subscribeOn(Schedulers.io()).mapAzaResponse()
            .doOnSuccess {
                onSuccessUpdate(it)
            }

    fun isProductInWishlist(id: Long): Boolean = currentWishlistState.isInWishlist(id)

    fun isProductInWishlistLive(id: Long): LiveData<Boolean> =
        wishlist.map { it.isInWishlist(id) }

    /**
     * Deferred so the membership check reads currentWishlistState at subscription time. For
     * example, if product 5 is in the snapshot then, it is removed, otherwise it is added. The
     * choice follows the local snapshot, not the server.
     */
    fun addOrRemoveProductFromWishlist(productId: Long): Single<AzaResponse<WishlistResponse>> =
        Single.defer {
            if (this.isProductInWishlist(productId)) {
                this.removeFromWishlist(productId)
            } else {
                this.addToWishlist(productId)
            }
        }

    fun addProductsToWishlistByProductId(productId: Long): Single<AzaResponse<WishlistResponse>> =
        Single.defer {
            this.addToWishlist(productId)
        }

    fun addProductsToWishlist(productsToChangeInWishlist: ProductsToChangeInWishlist): Single<AzaResponse<WishlistResponse>> =
        apiDataSource.addProductsToWishlist(productsToChangeInWishlist).mapAzaResponse()
            .subscribeOn(Schedulers.io()).doOnSuccess { onSuccessUpdate(it) }

    fun deleteProductsFromWishlist(productsToChangeInWishlist: ProductsToChangeInWishlist): Single<AzaResponse<WishlistResponse>> =
        apiDataSource.deleteProductsFromWishlist(productsToChangeInWishlist).mapAzaResponse()
            .subscribeOn(Schedulers.io()).doOnSuccess { onSuccessUpdate(it) }


    /**
     * clear disposes the held subscriptions but leaves the composite usable, so
     * updateWishlistDataAsync can still be called afterwards.
     */
    fun onClear() = compositeDisposable.clear()


    private fun onSuccessUpdate(apiResponse: AzaResponse<WishlistResponse>?) {
        apiResponse?.let { response ->
            Timber.e("Update wishlist data")
            // offer refuses the item when a current subscriber has no pending request; the
            // processor then keeps its previous response and only the log records it.
            if (!lastApiResponseStream.offer(response)) {
                Timber.e("Update wishlist error")
            }
        }
        // A null response or a success without data resets the state to an empty Wishlist;
        // an error response leaves it as it is.
        if (apiResponse?.isError() != true) currentWishlistState = (apiResponse?.response?.data ?: Wishlist())
    }
}
