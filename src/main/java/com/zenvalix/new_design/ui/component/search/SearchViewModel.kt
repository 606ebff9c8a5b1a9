/*
 * Backs a search screen by loading repository data into LiveData that the UI observes. reloadData
 * fetches home page data and publishes popular categories and visual-search images, while
 * searchByImage uploads a photo and publishes matching products. Both requests share one loading
 * flag, set true before each call and false on success or error, and their subscriptions go into
 * one CompositeDisposable that onCleared clears. Config getters read the app config task's current
 * data and give null when none is available.
 */
package com.zenvalix.new_design.ui.component.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.config.IxleraFrame
import com.zenvalix.model.azaApi.homepage.PopularCategory
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.wishlist.WishlistResponse
import com.zenvalix.repository.HomePageRepository
import com.zenvalix.repository.SearchRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.screens.base.BaseViewModel
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.recommendation.GetRecommendationTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

import java.io.File

import okhttp3.MultipartBody

class SearchViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val searchRepository: SearchRepository,
    private val homePageRepository: HomePageRepository,
    private val wishlistRepository: WishlistRepository,
    private val getRecommendationTask: GetRecommendationTask,
    private val getAppConfigTask: GetAppConfigTask,
) : BaseViewModel() {
    /**
     * Each popular product from the recommendation task is wrapped in a Product; the map
     * transformation only runs while the result is observed.
     */
    private val recommendations = getRecommendationTask.liveData.map { popularProducts ->
        popularProducts.map { product -> Product(product) }
    }
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts as true, so observers see a loading state before any request has finished.
     */
    private val _loadingDataState = MutableLiveData<Boolean>(true)
    val loadingDataState: LiveData<Boolean> = _loadingDataState

    private val _visualSearchImages = MutableLiveData<List<String>>(emptyList())
    val visualSearchImages: LiveData<List<String>> = _visualSearchImages

    private val _searchedProducts = MutableLiveData<List<Product>>(emptyList())
    val searchedProducts: LiveData<List<Product>> = _searchedProducts

    private val _popularCategories = MutableLiveData<List<PopularCategory>>(emptyList())
    val popularCategories: LiveData<List<PopularCategory>> = _popularCategories

    /**
     * Updated with value rather than postValue, so setPhotoFile must be called on the main thread.
     */
    private var _photoFile = MutableLiveData<File?>(null)
    val photoFile: LiveData<File?> = _photoFile

    fun getRecommendations(): LiveData<List<Product>> {
        return recommendations
    }

    fun getLowestPriceTooltipTmp(): String? {
        // Each getter walks the nullable chain with safe calls, so a missing level at any depth
        // gives null instead of throwing.
        return getAppConfigTask.getDataOrNull()?.response?.configData?.config?.lowestPriceTooltipTmp
    }

    fun getOmnibusFlag(): List<ProductLabel>? {
        return getAppConfigTask.getDataOrNull()?.response?.configData?.config?.omnibusFlag
    }

    fun getIxleraFrame(): IxleraFrame? {
        return getAppConfigTask.getDataOrNull()?.response?.configData?.config?.ixleraFrame
    }

    fun setPhotoFile(tempFile: File) {
        _photoFile.value = tempFile
    }

    fun searchByImage(photo: MultipartBody.Part) {
        // postValue is used here and in the callbacks because they may run off the main thread.
        _loadingDataState.postValue(true)
        compositeDisposable += searchRepository.searchProductsByImage(photo).mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors().doOnSuccess {
                // Products are posted only when the response carries them; otherwise the earlier
                // search results stay in place.
                it.response?.data?.products?.let { products ->
                    _searchedProducts.postValue(products)
                }
                _loadingDataState.postValue(false)
            }.doOnError {
                // On failure only the loading flag is reset, and the product list keeps its
                // previous value.
                _loadingDataState.postValue(false)
            }.subscribe()
    }

    fun reloadData() {
        _loadingDataState.postValue(true)
        compositeDisposable += homePageRepository.fetchData().mapNetworkErrors()
            .handleError(rxErrorHandler).mapErrors().doOnSuccess {
                // Each list is posted only if present, so a response that lacks one list leaves
                // that list's older value unchanged.
                it.response?.data?.popularCategories?.let { popularCategories ->
                    _popularCategories.postValue(popularCategories)
                }
                it.response?.data?.visualSearchImage?.let { visualSearchImages ->
                    _visualSearchImages.postValue(visualSearchImages)
                }
                _loadingDataState.postValue(false)
            }.doOnError {
                _loadingDataState.postValue(false)
            }.subscribe()
    }

    /**
     * This Single is neither subscribed nor added to compositeDisposable here; the caller
     * subscribes to it and owns its disposal.
     */
    fun addToWishlistClicked(productId: Long): Single<AzaResponse<WishlistResponse>> =
        wishlistRepository.addOrRemoveProductFromWishlist(productId).mapLoadingState()
            .mapNetworkErrors().handleError(rxErrorHandler).mapErrors()

    override fun onCleared() {
        // Clearing disposes pending requests, so their callbacks do not post values after the
        // ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }
}
