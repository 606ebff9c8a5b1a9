/*
 * Serves product listing pages and a wishlist toggle to the listing screen as RxJava Singles, each
 * passed through handleError with the shared rxErrorHandler before it is returned. Both page loads
 * go through listingRepo.productCollection. fetchData drives the loadingState LiveData, which is
 * true from subscription until the first page succeeds or fails. loadNextPage only resets
 * isLoadingNextPage. No request starts until the caller subscribes to a returned Single.
 */
package com.zenvalix.new_design.ui.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.productList.ProductListData
import com.zenvalix.model.azaApi.wishlist.WishlistResponse
import com.zenvalix.repository.ListingRepo
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ProductListViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val wishlistRepository: WishlistRepository,
    val listingRepo: ListingRepo
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    var title: String? = null
    var isLoadingNextPage = false
    private val _loadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = _loadingState

    /**
     * postValue is used so loadingState can be updated from whatever thread the Single runs its
     * callbacks on.
     */
    fun fetchData(): Single<ProductListData> {
        val productListSingle = listingRepo.productCollection.loadProductListFirstPage()
            .doOnSubscribe { _loadingState.postValue(true) }
            .doOnSuccess { _loadingState.postValue(false) }
            .doOnError {
                // Loading is cleared on failure as well, or a failed request would leave
                // loadingState stuck at true.
                _loadingState.postValue(false)
                it.printStackTrace()
            }
        return handleError(
            source = productListSingle,
            rxErrorHandler = rxErrorHandler
        )
    }


    /**
     * Leaves loadingState untouched and reports progress only through isLoadingNextPage, which is
     * reset to false whether the request succeeds or fails.
     */
    fun loadNextPage(): Single<ProductListData> {
        val productListSingle = listingRepo.productCollection.loadProductListNextPage()
            .doOnSuccess { isLoadingNextPage = false }
            .doOnError { isLoadingNextPage = false }

        return handleError(
            source = productListSingle,
            rxErrorHandler = rxErrorHandler
        )
    }


    fun addToWishlistClicked(productId: Long): Single<AzaResponse<WishlistResponse>> {
        // The repository call is wrapped innermost first: mapNetworkErrors, then handleError, then
        // mapErrors.
        return mapErrors(handleError(mapNetworkErrors(wishlistRepository.addOrRemoveProductFromWishlist(productId)), rxErrorHandler = rxErrorHandler))
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }


}
