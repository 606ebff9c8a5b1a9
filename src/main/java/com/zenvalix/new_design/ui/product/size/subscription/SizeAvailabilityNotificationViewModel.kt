/*
 * Drives a size-availability notification screen: fetchData fills the size and product fields from
 * a Bundle, and subscribeProduct uses them to send a notification signup and then add the product
 * to the wishlist. Each network Single passes through mapLoadingStateAzaResponse, which mirrors
 * its progress into loadingState, then through the shared error mappers. Config-backed values are
 * read fresh from GetAppConfigTask on every access. Callers must call fetchData before
 * subscribeProduct or before reading similarProductsForSizeLiveData, or the requests go out with
 * empty or default identifiers.
 */
package com.zenvalix.new_design.ui.product.size.subscription

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.zenvalix.fragment.base.LoadingState
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.SubscribeProductRequest
import com.zenvalix.model.azaApi.config.Config
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.wishlist.WishlistResponse
import com.zenvalix.model.enums.NewResponseStatus
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.recommendation.GetSimilarProductsForSizeTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

class SizeAvailabilityNotificationViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val userRepository: UserRepository,
    private val wishlistRepository: WishlistRepository,
    private val azaApiConnection: AzaApiConnection,
    private val getAppConfigTask: GetAppConfigTask
) : ViewModel() {

    /**
     * Holds only the similar-products subscription; the Singles returned by the public methods are
     * subscribed and disposed by the caller.
     */
    private val compositeDisposable = CompositeDisposable()

    private val _loadingState = MutableLiveData<LoadingState>(LoadingState.None())
    val loadingState: LiveData<LoadingState> = _loadingState

    private val _inputModeState = MutableLiveData<Boolean>(true)
    val inputModeState: LiveData<Boolean> = _inputModeState

    var sizeId: String? = null
    var sizeName: String? = null
    var productCode: String? = null
    var productId: Long? = null
    var analyticsItem: AnalyticsItem? = null


    /**
     * Re-read on every access, so it is null until the config task has data, and the two getters
     * below then return null too.
     */
    private val config: Config?
        get() = getAppConfigTask.getDataOrNull()?.response?.configData?.config

    val lowestPriceTooltipTmp: String?
        get() = config?.lowestPriceTooltipTmp

    val omnibusFlag: List<ProductLabel>?
        get() = config?.omnibusFlag

    private lateinit var getSimilarProductsForSizeTask: GetSimilarProductsForSizeTask

    val similarProductsForSizeLiveData
        get(): LiveData<List<Product>> {
            // Each read of this property creates a new task and subscription. A null productCode
            // becomes the text "null", and a null sizeName becomes "".
            getSimilarProductsForSizeTask = GetSimilarProductsForSizeTask(productCode.toString(), sizeName ?: "")
            compositeDisposable += getSimilarProductsForSizeTask
                .invoke()
                .subscribe()
            return getSimilarProductsForSizeTask
                .liveData
                .map { response -> response.products.map { Product(it) } }
        }


    /**
     * Must run before the other calls, because they read these fields. Bundle.getLong returns 0
     * when "product_id" is absent, so productId is then 0, not null.
     */
    fun fetchData(bundle: Bundle) {
        sizeId = bundle.getString("id")
        sizeName = bundle.getString("name")
        productCode = bundle.getString("product")
        productId = bundle.getLong("product_id")
        // Gson returns null for a null JSON string, so a missing "analytics" key leaves
        // analyticsItem null and the size assignment below is skipped.
        analyticsItem =
            Gson().fromJson(bundle.getString("analytics"), AnalyticsItem::class.java)
        analyticsItem?.item_size = sizeName
    }

    fun subscribeProduct(
        email: String,
        language: String
    ): Single<AzaResponse<WishlistResponse>> {
        // The signup request uses sizeId, falling back to "" when it is null. The analytics event
        // fires only when the response carries an analyticsItem.
        return azaApiConnection
            .subscribeProduct(SubscribeProductRequest(email, sizeId ?: "", language))
            .subscribeOn(Schedulers.io())
            .flatMap { responseModelBase ->
                responseModelBase.analyticsItem?.let { analyticsItem ->
                    AnalyticsManager.unavailableProductGetNotifiSignup(analyticsItem)
                }
                // The wishlist call runs only after the signup succeeds, with -1 standing in when
                // productId is null. Because addToWishList applies its own loading-state mapping,
                // Loading and the final state are each posted by both the inner and the outer
                // chain.
                Single.defer { addToWishList(productId ?: -1) }
            }
            .mapLoadingStateAzaResponse()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
    }

    /**
     * Uses the same operator chain as addToWishlistClicked, but is reached only from
     * subscribeProduct.
     */
    private fun addToWishList(productId: Long): Single<AzaResponse<WishlistResponse>> {
        return wishlistRepository
            .addOrRemoveProductFromWishlist(productId)
            .mapLoadingStateAzaResponse()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
    }

    fun getUserEmail(): String? {
        return userRepository.getUserEmail()
    }

    /**
     * Disposes the pending similar-products request when the ViewModel is destroyed.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Takes the product id from the caller instead of the value stored by fetchData.
     */
    fun addToWishlistClicked(productId: Long): Single<AzaResponse<WishlistResponse>> {
        return wishlistRepository.addOrRemoveProductFromWishlist(productId)
            .mapLoadingStateAzaResponse()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
    }

    /**
     * Uses postValue because the upstream runs on Schedulers.io(), and setValue must be called on
     * the main thread.
     */
    private fun <T : AzaResponse<*>> Single<T>.mapLoadingStateAzaResponse() =
        doOnSubscribe { _loadingState.postValue(LoadingState.Loading()) }
            .doOnSuccess {
                // An Error result arrives through onSuccess, not onError, so its status is mapped
                // here. Thrown failures are handled by doOnError below.
                when (it) {
                    is AzaResponse.Success<*> -> _loadingState.postValue(LoadingState.Success())
                    is AzaResponse.Error<*> -> {
                        // A "not allowed" error is still reported as a successful load
                        if (it.error.newResponseStatus == NewResponseStatus.ERR_NOT_ALLOWED) {
                            _loadingState.postValue(LoadingState.Success())
                        } else {
                            _loadingState.postValue(LoadingState.Error())
                        }
                    }
                }
            }
            .doOnError { _loadingState.postValue(LoadingState.Error()) }
}
