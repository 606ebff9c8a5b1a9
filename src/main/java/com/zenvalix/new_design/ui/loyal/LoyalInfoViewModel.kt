/*
 * Loads rewards segmentation and app config by subscribing to two tasks whose results reach
 * observers through the tasks' own LiveData, while this ViewModel tracks only a loading flag. Both
 * subscriptions share one CompositeDisposable that is released in onCleared. forceFetch
 * invalidates both tasks and then runs the same fetch again.
 */
package com.zenvalix.new_design.ui.loyal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.config.ConfigResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.segmentation.RewardsSegmentationResponse
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.GetSegmentationTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class LoyalInfoViewModel(
    private val rxErrorHandler: RxErrorHandler,
    val getSegmentationTask: GetSegmentationTask,
    val appConfigTask: GetAppConfigTask,
    val userRepository: UserRepository
) : ViewModel() {

    /**
     * Holds the fetch subscriptions so onCleared can dispose them together; each fetchDataIfNeeded
     * call adds two more.
     */
    private val compositeDisposable = CompositeDisposable()

    private val _loadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = _loadingState

    /**
     * Segmentation results are read from the task's LiveData; the subscribe call below passes
     * nothing into it itself.
     */
    val segmentation: LiveData<AzaResponse<RewardsSegmentationResponse>> =
        getSegmentationTask.liveData

    val loyalData: LiveData<AzaResponse.Success<ConfigResponse>> =
        appConfigTask.configLiveData

    var code: String? = null

    fun fetchDataIfNeeded() {
        // Loading turns true when the segmentation request is subscribed and is cleared only when
        // the config request succeeds or fails, not when segmentation finishes.
        compositeDisposable += getSegmentationTask()
            .doOnSubscribe { _loadingState.postValue(true) }
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()

        // doOnError sits before handleError, so the flag is cleared on any config failure,
        // whatever handleError then does with the error.
        compositeDisposable += appConfigTask()
            .mapNetworkErrors()
            .doOnError { _loadingState.postValue(false) }
            .handleError(rxErrorHandler)
            .mapErrors()
            .doOnSuccess {
                _loadingState.postValue(false)
            }
            .subscribe()
    }

    fun invalidateCache() {
        getSegmentationTask.invalidateCache()
        appConfigTask.invalidateCache()
    }

    fun forceFetch() {
        // Invalidation comes first so the following fetch does not reuse what either task held
        // before.
        invalidateCache()
        fetchDataIfNeeded()
    }

    override fun onCleared() {
        // clear disposes any subscription still running, so no request keeps posting to this
        // ViewModel's LiveData after it is gone.
        compositeDisposable.clear()
        super.onCleared()
    }


}
