/*
 * Holds the slider list and loading flag for the available-promotions screen, filled either from
 * the cart repository's current promotions or from a product fetch. Loading starts true, and each
 * path sets it false when done. Fetch subscriptions are collected in one composite that is
 * disposed when the view model is cleared.
 */
package com.zenvalix.new_design.ui.availablePromoList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvalix.model.azaApi.cart.Cart
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.product.Slider
import com.zenvalix.repository.CartRepository
import com.zenvalix.tasks.GetProductTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class AvailablePromoViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val cartRepository: CartRepository,
    private val getProductTask: GetProductTask
) : ViewModel() {


    private val compositeDisposable = CompositeDisposable()

    private val _loadingState = MutableLiveData<Boolean>(true)
    val loadingState: LiveData<Boolean> = _loadingState

    private val _sliders = MutableLiveData<List<Slider>>(emptyList<Slider>())
    val sliders: LiveData<List<Slider>> = _sliders

    private val cartData: LiveData<Cart> = cartRepository.cart


    fun setAvailablePromotions() {
        // setValue must run on the main thread; if the cart has no value yet, sliders become
        // an empty list.
        _sliders.value = cartData.value?.promotionsAvailable ?: emptyList()
        // postValue dispatches on a later main-thread pass, so observers see the new sliders
        // before loading turns false.
        _loadingState.postValue(false)
    }


    fun getProductDetails(productId: Long) {
        // The task is set up by mutation, so the id must be set before the task is invoked.
        getProductTask.productId = productId
        getProductTask.invalidateCache()
        compositeDisposable += getProductTask()
            .mapNetworkErrors()
            .mapErrors()
            .doOnSuccess {
                // A success without data still ends loading but leaves the sliders unchanged.
                it.response?.data?.let { productDetails ->
                    _sliders.postValue(productDetails.productDetails.sliders)
                    _loadingState.postValue((false))
                } ?: run {
                    _loadingState.postValue((false))
                }
            }
            .doOnError {

                // Failures also end loading, then go on to the shared error handler.
                _loadingState.postValue((false))
            }
            .handleError(rxErrorHandler)
            .subscribe()
    }

    override fun onCleared() {
        // Disposing stops a pending fetch, so its callbacks no longer post after clearing.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
