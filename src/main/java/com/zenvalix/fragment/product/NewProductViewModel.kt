/*
 * Holds the product screen state, built as LiveData chains over getProductTask's LiveData: only
 * successful responses feed productData, which in turn drives a similar-products lookup, while
 * errors are exposed separately. loadData runs the task through an Rx chain and posts ScrollToTop
 * or ProductNotFound events. Every subscription goes into compositeDisposable, which onCleared
 * clears. changeColor swaps productData, the error source and the gate for new instances, and
 * brackets the swap with ClearObservers and SetUpObservers so the view can drop old observers and
 * attach to the new ones.
 */
package com.zenvalix.fragment.product

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.product.ProductData
import com.zenvalix.model.azaApi.product.ProductViewResponse
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.screens.base.ViewEventViewModel
import com.zenvalix.tasks.GetProductTask
import com.zenvalix.tasks.gate.GateDataTask
import com.zenvalix.tasks.gate.NotNullCondition
import com.zenvalix.tasks.recommendation.GetSimilarProductsTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import com.zenvalix.utils.filterError
import com.zenvalix.utils.filterNotNull
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

@Deprecated("")
class NewProductViewModel(
    var productId: Long,
    private val rxErrorHandler: RxErrorHandler,
    private val cartRepository: CartRepository,
    private val wishlistRepository: WishlistRepository,
    private val getProductTask: GetProductTask
) :
    ViewEventViewModel<NewProductViewEvents>() {

    /**
     * The setter invokes each new task as soon as it is assigned and keeps the subscription in
     * compositeDisposable, so onCleared also stops it.
     */
    private var similarProductsTask: GetSimilarProductsTask? = null
        set(value) {
            field = value
            value?.invoke()?.subscribe()?.also{ compositeDisposable += it }
        }

    private val compositeDisposable = CompositeDisposable()
    /**
     * Rebuilt in changeColor; it reads getProductTask lazily each time it is checked.
     */
    var fullProductGate: GateDataTask<ProductData> = initProductGate()
        private set

    var productData: LiveData<ProductData?>
    val similarProducts: LiveData<List<Product>>
    val cartItemsCount: LiveData<Int>

    init {
        val liveData = getProductTask.liveData
        // Only successful responses are passed on
        val successLiveData = MediatorLiveData<AzaResponse.Success<ProductViewResponse>>().apply {
            addSource(liveData) {
                if (it is AzaResponse.Success<*>) {
                    value = it as AzaResponse.Success<ProductViewResponse>
                }
            }
        }
        // Seeds the value synchronously, so a success already cached by the task is readable
        // before any observer attaches.
        if (liveData.value is AzaResponse.Success<*>) {
            successLiveData.value = liveData.value as AzaResponse.Success<ProductViewResponse>
        }
        productData = successLiveData.map { it.response.data }
        // Product codes that are null are filtered out; each new code creates and starts a new
        // GetSimilarProductsTask, and switchMap moves to that task's results, converting each item
        // with Product(it).
        similarProducts = productData.map { it?.productDetails?.productCode }.filterNotNull().switchMap { code ->
            similarProductsTask = GetSimilarProductsTask(code)
            similarProductsTask!!.liveData.map { ixleraResponse ->
                ixleraResponse.products.map {
                    Product(it)
                }
            }
        }

        cartItemsCount = cartRepository.cartItemsCount
    }

    private var errorLiveData: LiveData<ResponseModelBase> = getProductTask.liveData.filterError()

    /**
     * A getter, not a stored val, so callers get the source that changeColor installs in place of
     * the original one.
     */
    val error: LiveData<ResponseModelBase>
        get() = errorLiveData

    fun isInWishlist(): Boolean = wishlistRepository.isProductInWishlist(productId)
    fun isInWishlistLive(): LiveData<Boolean> =
        wishlistRepository.isProductInWishlistLive(productId)

    fun invalidateCache() = getProductTask.invalidateCache()

    fun fetchIfNeeded(silentMode: Boolean = true) {
        // The cache is dropped only when the task reports needForReload; loadData runs either way.
        if (getProductTask.needForReload) {
            getProductTask.invalidateCache()
        }
        loadData(silentMode)
    }

    fun loadData(silentMode: Boolean = true) {
        val request =
            getProductTask.invoke()
                .mapLoadingState(silentMode)
                .mapNetworkErrors()
                .handleError(rxErrorHandler)
                .mapErrors()
                .map {
                    // An error that still carries data is not treated as not found.
                    if (it.isError() && it.response?.data == null) {
                        postViewEvent(NewProductViewEvents.ProductNotFound)
                    }
                    it
                }
                .doOnSuccess{ postViewEvent(NewProductViewEvents.ScrollToTop) }
        compositeDisposable += request.subscribe()
    }

    fun reloadData() {
        getProductTask.invalidateCache()
        loadData(true)
    }

    /**
     * Order matters: ClearObservers goes out before the LiveData references are replaced, and
     * getProductTask.productId is set before its liveData is read. SetUpObservers is posted last,
     * once the new instances exist. No load is started here.
     */
    fun changeColor(productColorId: Long) {
        postViewEvent(NewProductViewEvents.ClearObservers)
        productId = productColorId
        fullProductGate = initProductGate()
        getProductTask.productId = productId
        val liveData = getProductTask.liveData
        val successLiveData = MediatorLiveData<AzaResponse.Success<ProductViewResponse>>().apply {
            addSource(liveData) {
                if (it is AzaResponse.Success<*>) {
                    value = it as AzaResponse.Success<ProductViewResponse>
                }
            }
        }
        if (liveData.value is AzaResponse.Success<*>) {
            successLiveData.value = liveData.value as AzaResponse.Success<ProductViewResponse>
        }
        productData = successLiveData.map { it.response.data }
        errorLiveData = liveData.filterError()
        postViewEvent(NewProductViewEvents.SetUpObservers)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops pending product and similar-product subscriptions.
        compositeDisposable.clear()
    }

    fun onAddToWishlistClicked() =
        wishlistRepository.addOrRemoveProductFromWishlist(productId)

    fun addToCart(sizeId : Long) = cartRepository.addToCart(sizeId)

    fun clearObservers(viewLifecycleOwner : LifecycleOwner) {
        cartItemsCount.removeObservers(viewLifecycleOwner)
        productData.removeObservers(viewLifecycleOwner)
        error.removeObservers(viewLifecycleOwner)
        similarProducts.removeObservers(viewLifecycleOwner)
        // Only the observers registered under this owner are removed from each exposed LiveData.
        isInWishlistLive().removeObservers(viewLifecycleOwner)
    }

    private fun initProductGate() = GateDataTask(
        object : NotNullCondition<ProductData> {
            // provide is only valid after check returns true; otherwise its non-null assertions
            // throw.
            override fun check(): Boolean =
                getProductTask.getDataOrNull()?.response?.data != null

            override fun provide(): ProductData =
                getProductTask.getDataOrNull()!!.response!!.data!!
        }
    )
}
