/*
 * Acts as the view model for the cart screen. It exposes the repository's cart, bar, analytics and
 * error streams, plus the recommendation task's list, as LiveData, and merges them into
 * loadingDataState, one MediatorLiveData of CartViewState that the screen observes for progress
 * and content. fetchData starts the cart and recommendation loads, and their results arrive back
 * through those LiveData sources rather than through the subscriptions. Each cart action wraps a
 * repository Single in the same mapNetworkErrors, handleError and mapErrors chain, and most of
 * them also post progress through mapLoadingState. Subscriptions started inside the view model go
 * into compositeDisposable and are cleared in onCleared, while returned Singles are left for
 * callers to subscribe.
 */
package com.zenvalix.new_design.ui.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData

import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.cart.ActiveItemStateRequest
import com.zenvalix.model.azaApi.cart.Cart
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.cart.Coupon
import com.zenvalix.model.azaApi.config.Bar
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.new_design.ui.cart.CartViewModel.CartRequiredLiveDataEnum.ANALYTICS_ITEM
import com.zenvalix.new_design.ui.cart.CartViewModel.CartRequiredLiveDataEnum.CART_DATA
import com.zenvalix.new_design.ui.cart.CartViewModel.CartRequiredLiveDataEnum.RECOMMENDATIONS
import com.zenvalix.new_design.ui.cart.CartViewModel.CartViewState.LoadData
import com.zenvalix.new_design.ui.cart.CartViewModel.CartViewState.ShowHideProgress
import com.zenvalix.new_design.ui.cart.CartViewModel.CartViewState.UpdateView
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.recommendation.GetRecommendationTask
import com.zenvalix.tasks.user.GetMyPointsTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import com.zenvalix.utils.mapNotNull

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class CartViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val cartRepository: CartRepository,
    private val userRepository: UserRepository,
    private val wishlistRepository: WishlistRepository,
    private val getRecommendationTask: GetRecommendationTask,
    private val getMyPointsTask: GetMyPointsTask,
    private val getAppConfigTask: GetAppConfigTask,
) : ViewModel() {

    /**
     * Holds only the subscriptions this class starts itself; Singles returned by the public
     * methods are not added here unless a method such as removeAllActiveProducts adds them.
     */
    private val compositeDisposable = CompositeDisposable()
    val cartData = cartRepository.cart
    val barData = cartRepository.bar

    /**
     * Keeps only the non-null error of each repository emission, so a repository emission with no
     * error never reaches errors.
     */
    private val errorStream: Flowable<ResponseModelBase> =
        cartRepository.errorStream.mapNotNull { it.error }
    val errors: LiveData<ResponseModelBase> = errorStream.toLiveData()
    /**
     * Wraps every element of the task's list in Product on each emission of the task's LiveData.
     */
    val recommendations = getRecommendationTask.liveData.map {
            list -> list.map { Product(it) }
    }

    /**
     * Becomes null when the cart has no promoInfo or that promoInfo has no coupon.
     */
    val coupon =
        cartData.map { it.promoInfo?.coupon }

    private val analyticsStream = cartRepository.analyticsStream
    val analyticsItem = analyticsStream.toLiveData()

    /**
     * Negative point values read as null, for example -1 gives null while 0 gives 0; this is also
     * null until the cart has loaded.
     */
    val actualPoints: Int?
            get() = cartData.value?.points?.takeIf { it>=0 }

    val maxPoint: Int?
        get() = cartData.value?.pointsSection?.maxUsePoints

    val actualPointsText: List<SuperRichText>?
        get() = cartData.value?.pointsSection?.description


    /**
     * Reads the config task's current data on each access and gives null when no config is
     * available; unlike the LiveData fields, this value is not observable.
     */
    val lowestPriceTooltipTmp: String?
        get() = getAppConfigTask.getDataOrNull()?.response?.configData?.config?.lowestPriceTooltipTmp

    val omnibusFlag: List<ProductLabel>?
        get() = getAppConfigTask.getDataOrNull()?.response?.configData?.config?.omnibusFlag

    val isRewardsProgramMember: Boolean
        get() = userRepository.isRewardsProgramMember()

    /**
     * Collects every source kind that has emitted since the view model was created and is never
     * cleared, so once the required kinds have been seen, canHideProgress stays true for all later
     * emissions.
     */
    private val currentEnums: MutableSet<CartRequiredLiveDataEnum> = mutableSetOf()

    /**
     * Both cartData and barData report as CART_DATA. ANALYTICS_ITEM is recorded but is never part
     * of the required set.
     */
    val loadingDataState: MediatorLiveData<CartViewState> = MediatorLiveData<CartViewState>().apply {
        addSource(cartData) { this.value = combineLiveData(CART_DATA) }
        addSource(barData) { this.value = combineLiveData(CART_DATA) }
        addSource(recommendations) { this.value = combineLiveData(RECOMMENDATIONS) }
        addSource(analyticsItem) { this.value = combineLiveData(ANALYTICS_ITEM) }
    }

    // Progress may be hidden once every source required for the current login state has emitted.
    private fun combineLiveData(crlde: CartRequiredLiveDataEnum): CartViewState {
        currentEnums.add(crlde)
        return LoadData(
            cartData = cartData.value,
            bar = barData.value,
            recommendations = recommendations.value,
            analyticsItem = analyticsItem.value,
            enum = crlde,
            currentEnums.containsAll(getRequiredEnumListByIsLoggedInFlag())
        )
    }

    /**
     * For a logged-in user whose cart value is present, both CART_DATA and RECOMMENDATIONS are
     * required; for a guest, or while the cart value is still null, recommendations alone are
     * enough.
     */
    private fun getRequiredEnumListByIsLoggedInFlag(): Set<CartRequiredLiveDataEnum> =
        if(isUserLogged() && cartData.value != null)
            setOf(CART_DATA, RECOMMENDATIONS)
        else
            setOf(RECOMMENDATIONS)

    /**
     * Shows progress before either request starts; hiding it is left to the screen, based on
     * LoadData.canHideProgress.
     */
    fun fetchData() {
        loadingDataState.postValue(ShowHideProgress(true))
        compositeDisposable += cartRepository
            .fetchCart(fromCart = true)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
        compositeDisposable += getRecommendationTask.invoke().subscribe()
    }

    /**
     * Sends only the sizeIds of active items, or an empty list if the cart has not loaded. On
     * success it posts UpdateView with the returned items, or an empty list.
     */
    fun removeProductsListFromCart() {
        compositeDisposable += cartRepository
            .removeProductsListFromCart(cartData.value?.cartItemList?.filter { it.active }
                ?.map { it.sizeId } ?: listOf())
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .doOnSuccess{ loadingDataState.postValue(
                UpdateView( cartItemList = it.response?.data?.cart?.cartItemList ?: listOf())
            )}
            .subscribe()
    }

    /**
     * Sends quantity minus one, for example 3 becomes 2, but sends 0 when the current quantity is
     * 1 or lower, or when shouldRemoveAll is set.
     */
    fun removeProduct(sizeId: Long, currentlyQuantity: Int, shouldRemoveAll: Boolean = false) =
        changeQuantity(sizeId, if (currentlyQuantity > 1 && !shouldRemoveAll) currentlyQuantity - 1 else 0)

    /**
     * Sends quantity plus one, so the default of 1 becomes 2.
     */
    fun addProduct(sizeId: Long, currentlyQuantity: Int = 1) =
        changeQuantity(sizeId, currentlyQuantity + 1)

    /**
     * Returns the Single unsubscribed, so progress and the request start only when the caller
     * subscribes.
     */
    private fun changeQuantity(sizeId: Long, quantity: Int) =
        cartRepository
            .changeQuantity(sizeId, quantity)
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()

    fun addCoupon(couponCode: String) =
        cartRepository.addCoupon(Coupon(couponCode))
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()

    /**
     * Unlike addCoupon, this subscribes internally and ties the request to the view model's
     * lifetime.
     */
    fun removeCoupon() {
        compositeDisposable += cartRepository.removeCoupon()
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    fun addPoints(points: Int) =
        cartRepository.addPoints(points)
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()

    fun removePoints() =
        cartRepository.removePoints()
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()

    fun addToCart(sizeId: Long) =
        cartRepository.addToCart(sizeId)
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()

    fun changeSize(oldSizeId: Long, newSizeId: Long) =
        cartRepository.changeSize(oldSizeId, newSizeId)
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()


    fun addToWishList(productId: Long) =
        wishlistRepository.addOrRemoveProductFromWishlist(productId)
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()

    /**
     * Refreshes the user without posting any progress state.
     */
    fun goToCheckout() =
        userRepository.forceFetch()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()

    fun isUserLogged() = userRepository.isUserLoggedIn()

    sealed interface CartViewState {
        data class ShowHideProgress(
            val isShow: Boolean
        ) : CartViewState

        data class LoadData(
            val cartData: Cart?,
            val bar: Bar?,
            val recommendations: List<Product>?,
            val analyticsItem: AnalyticsItem?,
            val enum: CartViewModel.CartRequiredLiveDataEnum?,
            val canHideProgress: Boolean
        ) : CartViewState

        data class UpdateView(
            val cartItemList: List<CartItem>,
        ) : CartViewState
    }

    enum class CartRequiredLiveDataEnum {
        CART_DATA, RECOMMENDATIONS, ANALYTICS_ITEM
    }

    /**
     * Posts progress on subscribe and hides it when a success value arrives; postValue lets both
     * callbacks run on any thread.
     */
    private fun <T : AzaResponse<*>> Single<T>.mapLoadingState(): Single<T> =
        this.doOnSubscribe {
            loadingDataState.postValue(ShowHideProgress(true))
        }
            .doOnSuccess {
                loadingDataState.postValue(ShowHideProgress(false))
            }

    fun addToWishlistClicked(id: Long) =
        wishlistRepository.addOrRemoveProductFromWishlist(id)
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()

    /**
     * clear disposes every held subscription while keeping the container usable.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun resetErrorStatus() {
        cartRepository.resetError()
    }

    /**
     * Updates the active flag for this one item's sizeId; the result is not observed here.
     */
    fun sendCheckStatusToApi(data: CartItem, isChecked: Boolean) {
        compositeDisposable += cartRepository.sendCheckStatusToApi(
            ActiveItemStateRequest(sizeIds = listOf(data.sizeId), active = isChecked)
        )
            .subscribe()
    }

    /**
     * Sends every item's sizeId, whether or not it is active, or an empty list if the cart has not
     * loaded.
     */
    fun sendCheckStatusListToApi(isChecked: Boolean) {
        compositeDisposable += cartRepository.sendCheckStatusToApi(
            ActiveItemStateRequest(
                sizeIds = cartData.value?.cartItemList?.map { it.sizeId } ?: listOf(),
                active = isChecked
            )
        )
            .subscribe()
    }

    /**
     * Issues one quantity-0 request per active item, each subscribed separately and held in
     * compositeDisposable.
     */
    fun removeAllActiveProducts() {
        cartData.value?.cartItemList?.filter { it.active == true }?.forEach {
            compositeDisposable += removeProduct(sizeId = it.sizeId, currentlyQuantity = it.quantity, shouldRemoveAll = true)
                .subscribe()
        }
    }
}
