/*
 * ViewModel behind a product card screen. It loads one product through GetProductTask and exposes
 * the loading flag, product, stylization set and recommendation pages as LiveData, which are
 * filled from background callbacks with postValue. fetchData or getProductDetails sets productId,
 * and the wishlist, stylization and recommendation calls read that id afterwards. Cart and
 * wishlist actions return Singles that the caller subscribes to, and setLoadingState drives the
 * shared loading flag for them. Subscriptions made inside the class go into compositeDisposable,
 * which onCleared clears.
 */
package com.zenvalix.new_design.ui.product

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.RedirectErrorTypeEnum
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.product.ProductData
import com.zenvalix.model.azaApi.recommendations.RecommendationProduct
import com.zenvalix.model.azaApi.recommendations.RecommendationsResponse
import com.zenvalix.model.azaApi.stylization.StylizationSetData
import com.zenvalix.model.azaApi.wishlist.WishlistResponse
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.ListingRepo
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.tasks.GetProductTask
import com.zenvalix.utils.filterError
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

class ProductCardViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val cartRepository: CartRepository,
    private val wishlistRepository: WishlistRepository,
    private val getProductTask: GetProductTask,
    private val listingRepo: ListingRepo,
) : ViewModel() {

    /**
     * Read by addToCart; while it is null the cart request is sent with -1.
     */
    var selectedSize: Long? = null
    var selectedSizeFromStylization : Long?= null


    /**
     * Starts at 0 and is raised before each request, so the first request asks for page 1.
     */
    private var recommendationPageNumber : Int = 0

    /**
     * Decides whether another page may be requested and advances the counter when it may. With no
     * response data yet it always advances, so 0 becomes 1. Once a response reports pagesCount 3,
     * calls move the counter to 2 and then 3, and at 3 the method returns false.
     */
    private fun increaseRecommendationPageNumber():Boolean{
        val maxPageCount = _recommendations.value?.data?.pagesCount?: 0
        if(_recommendations.value?.data == null){
            recommendationPageNumber++
            return true
        }else if(recommendationPageNumber < maxPageCount){
            recommendationPageNumber++
            return true
        }else{
            return false
        }
    }

    /**
     * Stays -1 until getProductDetails receives an id.
     */
    var productId: Long = -1

    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts true so the screen shows loading before the first fetch finishes.
     */
    private val _loadingState: MutableLiveData<Boolean> = MutableLiveData(true)
    private val _productData: MutableLiveData<ProductData> = MutableLiveData(null)
    private val _stylizationData: MutableLiveData<StylizationSetData> = MutableLiveData(null)
    private val _stylizationIsAdded: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _recommendations: MutableLiveData<RecommendationsResponse> = MutableLiveData(null)

    val loadingState: LiveData<Boolean> = _loadingState
    val stylizationIsAdded: LiveData<Boolean> = _stylizationIsAdded

    var productData: LiveData<ProductData> = _productData
    var stylizationData: LiveData<StylizationSetData> = _stylizationData
    var recommendations: LiveData<RecommendationsResponse> =_recommendations

    val error: LiveData<ResponseModelBase> = getProductTask.liveData.filterError()

    val recommendationProductList = mutableListOf<RecommendationProduct?>()

    /**
     * Reads productId on each wishlist change, so it follows the id that fetchData sets.
     */
    val isInWishlist: LiveData<Boolean> =
        wishlistRepository.wishlist.map { it.isInWishlist(productId) }

    private val cartItemCount: LiveData<Int> =
        cartRepository.cartItemsCount

    fun getCartItemCount(): LiveData<Int> {
        return cartItemCount
    }

    /**
     * Bundle.getLong returns 0 when ID_KEY is absent, so that 0 becomes productId.
     */
    fun fetchData(bundle: Bundle) {
        _loadingState.value = true
        getProductDetails(bundle.getLong(ProductCardFragment.ID_KEY))
    }

    fun isInWishlist(): Boolean {
        return wishlistRepository.isProductInWishlist(productId)
    }

    /**
     * A null argument keeps the current productId, which allows a reload of the same product. The
     * id is copied into the task before its cache is invalidated and the task is invoked.
     */
    fun getProductDetails(value: Long? = null) {
        value?.let { productId = it }
        getProductTask.productId = productId
        getProductTask.invalidateCache()

        compositeDisposable += getProductTask()
            .mapNetworkErrors()
            .mapErrors()
            .doOnSuccess {
                // Loading ends on every success. When the response has no data, nothing is posted
                // and the case goes to analytics instead.
                _loadingState.postValue(false)
                it.response?.data?.let {
                    _productData.postValue(it)
                } ?: run{
                    AnalyticsManager.redirectError(
                        RedirectErrorTypeEnum.VIEW_PRODUCT_ERROR,
                        null,
                        null,
                        null,
                        "ProductCardViewModel -> getProductDetails -> it.response?.data is null"
                    )
                }
            }
            .doOnError {
                AnalyticsManager.redirectError(
                    RedirectErrorTypeEnum.VIEW_PRODUCT_ERROR,
                    null,
                    null,
                    null,
                    "ProductCardViewModel -> getProductDetails -> error -> ${it.message}"
                )
                // The error is reported and loading is cleared here, before handleError sees the
                // failure.
                _loadingState.postValue(false)
            }
            .handleError(rxErrorHandler)
            .subscribe()

    }

    /**
     * The counter advances before the request is made, and the error callback is empty. Each
     * response replaces _recommendations and supplies the pagesCount for the next check.
     */
    fun getRecommendationProducts(){
        if(increaseRecommendationPageNumber()){
            compositeDisposable += listingRepo.productCollection.getRecommendationProducts(productId, recommendationPageNumber)
                .subscribeOn(Schedulers.io())
                .handleError(rxErrorHandler)
                .subscribe(
                    { data ->
                        _recommendations.postValue(data)
                    },
                    {}
                )
        }
    }

    /**
     * Nothing runs until the caller subscribes. The loading flag turns on at subscription and off
     * on success.
     */
    fun addToWishlistClicked(): Single<AzaResponse<WishlistResponse>> {
        return wishlistRepository.addOrRemoveProductFromWishlist(productId)
            .setLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
    }

    /**
     * Used only by addStylizationToWishList, once for each product in the set.
     */
    private fun addToWishListByProductId(product_id:Long): Single<AzaResponse<WishlistResponse>> {
        return wishlistRepository.addProductsToWishlistByProductId(product_id)
            .setLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
    }

    /**
     * Falls back to -1 when no size is selected.
     */
    fun addToCart(): Single<AzaResponse<CartResponse>> {
        return cartRepository.addToCart(selectedSize ?: -1)
            .setLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
    }

    /**
     * The parameter shadows the selectedSize field, so only the argument is sent.
     */
    fun addToCartFromStylization(selectedSize: Long?): Single<AzaResponse<CartResponse>> {
        return cartRepository.addToCart(selectedSize ?: -1)
            .setLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
    }

    fun getStylizationData(){
        compositeDisposable += cartRepository.getStylizationData(productId)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .doOnSuccess {
                // Only non-null data is posted, so a previous stylization set stays in place when
                // a response has no data.
                if (it.response?.data != null) {
                    _stylizationData.postValue(it.response!!.data)
                }
            }
            .subscribe()
    }

    fun isProductInWishlist(productId: Long):Boolean{
       return wishlistRepository.isProductInWishlist(productId)
    }

    /**
     * Subscribes here, unlike addToWishlistClicked, so the caller gets no result back.
     */
    fun addProductToWishlistByProductId(productId:Long){
        compositeDisposable += wishlistRepository.addOrRemoveProductFromWishlist(productId)
            .setLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    /**
     * Does nothing when no stylization set or product list is loaded.
     */
    fun addStylizationToWishList(){
        stylizationData.value?.products?.let { products ->
            val completables : MutableList<Completable> = mutableListOf()
            // Each add is turned into a Completable whose errors are swallowed by onErrorComplete,
            // so one failed product does not stop the rest.
            products.forEach {
                completables.add(
                    addToWishListByProductId(it.productId)
                        .ignoreElement()
                        .onErrorComplete())
            }
            // concat runs the adds one after another in list order. An empty list completes at
            // once and still posts true.
            compositeDisposable.add(
                Completable.concat(completables)
                    .doOnComplete {
                        _stylizationIsAdded.postValue(true)
                    }
                    .doOnError {
                        _stylizationIsAdded.postValue(false)
                    }
                    .subscribe()
            )
        }

    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription made by this ViewModel but leaves the container
        // usable.
        compositeDisposable.clear()
    }

    /**
     * Applies to any Single of an AzaResponse. It posts true when the Single is subscribed and
     * false when it succeeds.
     */
    private fun <T: AzaResponse<*>> Single<T>.setLoadingState(): Single<T> {
        return doOnSubscribe {
            _loadingState.postValue(true)
        }
        .doOnSuccess {
            _loadingState.postValue(false)
        }
    }

}
