/*
 * Holds the state of a screen that shows products recommended for a given product. initData stores
 * that product's details. getRecommendationsLiveDataNew fetches recommendations for the stored
 * product id and posts them to LiveData. The wishlist call adds or removes a product. Labels, the
 * tooltip template and the frame are read from the cached app config. All subscriptions share one
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.zenvalix.new_design.ui.product.recommended

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.fragment.base.LoadingState
import com.zenvalix.model.azaApi.config.IxleraFrame
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.recommendations.RecommendationsResponse
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.GetAppConfigTask
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class PurchaseRecommendedViewModel(
    private val getAppConfigTask: GetAppConfigTask,
    private val azaApiConnection: AzaApiConnection,
    private val wishlistRepository: WishlistRepository
) : ViewModel() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val _loadingState = MutableLiveData<LoadingState>(LoadingState.None())
    private val _recommendations = MutableLiveData<RecommendationsResponse?>(null)


    var recommendations: LiveData<RecommendationsResponse?> = _recommendations
    val loadingState: LiveData<LoadingState> = _loadingState

    var productCode: Long? = null
    var productId: Long? = null
    var productName: String? = null
    var productColor: String? = null
    var productPrice: String? = null
    var productOldPrice: String? = null
    var productSize: String? = null
    var isClothesType: Boolean = false
    var historyPrice: String? = null
    var historyPriceLong: String? = null
    var historyPriceTooltip: String? = null

    /**
     * Each config getter returns null until the config task has data, or if any step of the config
     * chain is missing.
     */
    fun getLowestPriceTooltipTmp(): String? = getAppConfigTask.dataOrNull?.response?.configData?.config?.lowestPriceTooltipTmp

    fun getOmnibusFlag(): List<ProductLabel>? = getAppConfigTask.dataOrNull?.response?.configData?.config?.omnibusFlag

    fun getIxleraFrame(): IxleraFrame? = getAppConfigTask.dataOrNull?.response?.configData?.config?.ixleraFrame

    fun getRecommendationsLiveDataNew() {
        // Call initData first, because without a product id the request is made for id 0. The
        // response is posted, so it can arrive from a background thread. A failure leaves the
        // previous value in place.
        compositeDisposable += azaApiConnection.getRecommendationProductsNewWithoutPage(productId ?: 0L)
            .subscribe({
                _recommendations.postValue(it)
            }, {
                // errors are ignored
            })
    }

    /**
     * Only overwrites the fields and starts no request, so recommendations must be fetched
     * afterwards.
     */
    fun initData(
        productId: Long?, productCode: Long?, productName: String?, productColor: String?, productPrice: String?,
        productOldPrice: String?, productSize: String?, isClothesType: Boolean, historyPrice: String?,
        historyPriceLong: String?, historyPriceTooltip: String?
    ) {
        this.productCode = productCode
        this.productId = productId
        this.productName = productName
        this.productColor = productColor
        this.productPrice = productPrice
        this.productOldPrice = productOldPrice
        this.productSize = productSize
        this.isClothesType = isClothesType
        this.historyPrice = historyPrice
        this.historyPriceLong = historyPriceLong
        this.historyPriceTooltip = historyPriceTooltip
    }

    fun addProductToWishlistByProductId(productId: Long){
        // Errors pass through the network and general mappers and are then dropped, so the UI gets
        // no success or failure signal.
        compositeDisposable += wishlistRepository.addOrRemoveProductFromWishlist(productId).mapNetworkErrors().mapErrors().subscribe({}, {
            // errors are ignored
        })

    }

    override fun onCleared() {
        // Disposing cancels pending requests, so no callback posts to LiveData after the ViewModel
        // is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }

    }
