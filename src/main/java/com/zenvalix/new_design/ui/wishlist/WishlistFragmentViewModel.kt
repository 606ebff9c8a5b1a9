/*
 * Backs a wishlist screen: wishlist items and recommendations come in as LiveData mapped from the
 * wishlist repository and the recommendation task, and a MediatorLiveData merges them with
 * progress signals into one view-state stream. Each source emission builds a LoadData state whose
 * canHideProgress becomes true once both sources have emitted at least once. Wishlist and cart
 * requests share one RxJava chain that adds progress states and maps and handles errors.
 * Subscriptions started here are kept in one CompositeDisposable that is cleared with the
 * ViewModel.
 */
package com.zenvalix.new_design.ui.wishlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.productList.RichProduct
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.screens.base.BaseViewModel
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.recommendation.GetRecommendationTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import com.zenvalix.utils.mapNotNull
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class WishlistFragmentViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val wishlistRepository: WishlistRepository,
    private val cartRepository: CartRepository,
    private val getRecommendationTask: GetRecommendationTask,
    private val userRepository: UserRepository,
    private val getAppConfigTask: GetAppConfigTask,
) : BaseViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val error: Flowable<ResponseModelBase> = wishlistRepository.errorStream.mapNotNull { it.error }

    /**
     * Every item in one wishlist emission is converted with that emission's shared analyticsItem.
     */
    val wishlist: LiveData<List<RichProduct>> = wishlistRepository.wishlist.map { wishlistData ->
        wishlistData.wishlistItems.map { it.toRichProduct(wishlistData.analyticsItem) }
    }

    val recommendations: LiveData<List<Product>> = getRecommendationTask.liveData.map { list -> list.map { Product(it) } }

    private val _loadingDataState = MediatorLiveData<WishlistViewState>()
    val loadingDataState: MediatorLiveData<WishlistViewState> get() = _loadingDataState

    sealed interface WishlistViewState {
        data class ShowHideProgress(
            val isShow: Boolean
        ) : WishlistViewState

        /**
         * Either list is null if its source has not emitted yet, and enum names the source that
         * triggered this state.
         */
        data class LoadData(
            val wishlist: List<RichProduct>?,
            val recommendations: List<Product>?,
            val enum: WishListRequiredLiveDataEnum,
            val canHideProgress: Boolean
        ) : WishlistViewState

    }

    enum class WishListRequiredLiveDataEnum {
        WISH_LIST, RECOMMENDATIONS
    }

    /**
     * Only ever grows, so once both sources have emitted, every later LoadData reports
     * canHideProgress as true for the rest of this ViewModel's life.
     */
    private val currentEnums = mutableSetOf<WishListRequiredLiveDataEnum>()
    private val requiredEnums = setOf(WishListRequiredLiveDataEnum.WISH_LIST, WishListRequiredLiveDataEnum.RECOMMENDATIONS)

    // Progress may be hidden only once every required source has emitted at least once
    private fun combineLiveData(enum: WishListRequiredLiveDataEnum): WishlistViewState {
        // For example, wishlist emitting first gives {WISH_LIST} and false, a later
        // recommendations emission gives both entries and true, and another wishlist emission
        // still gives true.
        currentEnums.add(enum)
        return WishlistViewState.LoadData(wishlist.value, recommendations.value, enum, currentEnums.containsAll(requiredEnums))
    }

    /**
     * MediatorLiveData observes these sources only while it has an active observer, so nothing is
     * combined until the screen observes loadingDataState.
     */
    init {
        _loadingDataState.addSource(wishlist) {
            _loadingDataState.value = combineLiveData(WishListRequiredLiveDataEnum.WISH_LIST)
        }
        _loadingDataState.addSource(recommendations) {
            _loadingDataState.value = combineLiveData(WishListRequiredLiveDataEnum.RECOMMENDATIONS)
        }
    }

    /**
     * The safe-call chain returns null when no app config has been loaded or any nested part is
     * missing; getOmnibusFlag reads the same chain.
     */
    fun getLowestPriceTooltipTmp(): String? = getAppConfigTask.dataOrNull?.response?.configData?.config?.lowestPriceTooltipTmp

    fun getOmnibusFlag(): List<ProductLabel>? = getAppConfigTask.dataOrNull?.response?.configData?.config?.omnibusFlag

    fun refresh() {
        _loadingDataState.value = WishlistViewState.ShowHideProgress(true)
        // The chain's result is not consumed here; the subscription is stored only so that
        // onCleared can dispose it.
        compositeDisposable += wishlistRepository.fetchWishlist()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    fun tryRefreshRecommendation() {
        compositeDisposable += getRecommendationTask.invoke()
            .subscribe()
    }

    fun removeFromWishlist(id: Long, message: String) {
        compositeDisposable += wishlistRepository.removeFromWishlist(id)
            .mapLoadingStateNew()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    fun addToWishlist(id: Long) {
        compositeDisposable += wishlistRepository.addOrRemoveProductFromWishlist(id)
            .mapLoadingStateNew()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    /**
     * Not subscribed here, so the caller must subscribe, and the progress states from
     * mapLoadingStateNew appear only then; this subscription is not held in compositeDisposable.
     */
    fun addToCart(sizeId: Long, message: String): Single<AzaResponse<CartResponse>> = cartRepository.addToCart(sizeId)
        .mapLoadingStateNew()
        .mapNetworkErrors()
        .handleError(rxErrorHandler)
        .mapErrors()

    fun isUserLogged() = userRepository.isUserLoggedIn()

    override fun onCleared() {
        super.onCleared()
        // Disposes every request subscribed through this ViewModel that is still running, so none
        // of them post states after the screen is gone.
        compositeDisposable.clear()
    }

    // Shows progress on subscribe and hides it once the request succeeds, fails or is disposed
    private fun <T : AzaResponse<*>> Single<T>.mapLoadingStateNew(): Single<T> =
        doOnSubscribe { _loadingDataState.postValue(WishlistViewState.ShowHideProgress(true)) }
            .doFinally { _loadingDataState.postValue(WishlistViewState.ShowHideProgress(false)) }
}
