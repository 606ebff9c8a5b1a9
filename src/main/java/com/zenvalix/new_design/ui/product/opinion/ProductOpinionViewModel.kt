/*
 * Loads pages of product reviews and tracks the request's loading status for the opinion screen,
 * exposing both as LiveData. fetchData must run first to read the product reviews URI from the
 * fragment arguments. Each getProductReviews call then moves the page counter forward and requests
 * that page on the IO scheduler. Its progress goes to loadingState and its reviews to
 * reviewsState, using postValue because results arrive off the main thread. onThumbUpAction
 * instead returns an unsubscribed Single for the caller to run.
 */
package com.zenvalix.new_design.ui.product.opinion

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvalix.fragment.base.LoadingState
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.product.NewReview
import com.zenvalix.model.azaApi.product.ProductReviewsResponse
import com.zenvalix.model.enums.NewResponseStatus
import com.zenvalix.navigation.deeplink.uri.ProductReviewsUri
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ProductOpinionViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val azaApiConnection: AzaApiConnection
) : ViewModel() {

    /**
     * Last requested page, starting at 0 and only ever incremented, so the first request asks for
     * page 1.
     */
    private var opinionsPageNumber = 0

    private val _loadingState = MutableLiveData<LoadingState>(LoadingState.None())
    val loadingState: LiveData<LoadingState> = _loadingState

    private val _reviewsState = MutableLiveData<List<NewReview>>(emptyList())
    val reviewsState: LiveData<List<NewReview>> = _reviewsState

    /**
     * Set by fetchData and null until then; getProductReviews sends a product id of -1 when it is
     * null or has no id.
     */
    var productReviewsUri: ProductReviewsUri? = null

    fun fetchData(bundle: Bundle) {
        // A missing key falls back to an empty string, so Uri.parse receives a string rather than
        // null.
        val navigationPath = Uri.parse(bundle.getString(ProductOpinionFragment.REVIEWS_DATA_KEY, ""))
        productReviewsUri = ProductReviewsUri.extractFromUri(navigationPath)

    }


    private fun increaseOpinionsNumber() {
        opinionsPageNumber += 1
    }

    /**
     * Each call requests the next page and replaces reviewsState with that page's reviews rather
     * than appending them. mapAzaResponse must come before mapLoadingState, which expects an
     * AzaResponse.
     */
    fun getProductReviews() {
        increaseOpinionsNumber()
        azaApiConnection.getProductReviews(productReviewsUri?.productId ?: -1L, opinionsPageNumber)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .doOnSuccess {
                // A null response, data or review list posts an empty list, so observers always
                // receive a non-null list.
                it.response?.data?.reviews.let { reviews ->
                    _reviewsState.postValue(reviews ?: emptyList())
                }
            }
            .subscribe()
    }


    /**
     * No request is sent until the caller subscribes to the returned Single; errors pass through
     * rxErrorHandler first.
     */
    fun onThumbUpAction(id: Long): Single<ResponseModelBase> {
        return azaApiConnection.addThumb(id)
            .subscribeOn(Schedulers.io())
            .handleError(rxErrorHandler)
    }

    /**
     * Loading is posted on subscribe. A wrapped AzaResponse.Error with ERR_NOT_ALLOWED still
     * counts as Success, while any other status is an Error. A thrown stream error is also an
     * Error.
     */
    private fun <T : AzaResponse<*>> Single<T>.mapLoadingState(): Single<T> {
        return this
            .doOnSubscribe {
                _loadingState.postValue(LoadingState.Loading())
            }
            .doOnSuccess {
                when (it) {
                    is AzaResponse.Error<*> -> {
                        when (it.error.newResponseStatus) {
                            NewResponseStatus.ERR_NOT_ALLOWED -> {
                                _loadingState.postValue(LoadingState.Success())
                            }
                            else -> {
                                _loadingState.postValue(LoadingState.Error())
                            }
                        }
                    }
                    is AzaResponse.Success<*> -> _loadingState.postValue(LoadingState.Success())
                }
            }
            .doOnError {
                _loadingState.postValue(LoadingState.Error())
            }
    }
}
