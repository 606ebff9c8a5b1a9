/*
 * Exposes the banner-live task's LiveData and lets the screen force a new fetch. A forced fetch
 * runs only when the loaded app config has isSteamMobileEnabled set to true. It clears the task's
 * cache, then subscribes with network errors mapped, passed to the error handler, and mapped
 * again.
 */
package com.zenvalix.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.stream.GetBannerLiveTask
import com.zenvalix.stream.model.BannerLiveResponse
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

internal class LiveViewModel(
        private val rxErrorHandler: RxErrorHandler,
        private val getBannerLiveTask: GetBannerLiveTask,
        private val appDataCollection: AppDataCollection,
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val bannerLiveResponse: LiveData<AzaResponse<BannerLiveResponse>> = getBannerLiveTask.liveData

    fun forceFetchBannerLive() {
                // A null appConfig or config counts as disabled, so nothing is fetched.
                if (appDataCollection.appConfig?.config?.isSteamMobileEnabled == true){
                    // Cleared first so that the following call is not served from the cache.
                    getBannerLiveTask.invalidateCache()
                    compositeDisposable += getBannerLiveTask()
                        .mapNetworkErrors()
                        .handleError(rxErrorHandler)
                        .mapErrors()
                        .subscribe()
                }

    }

    override fun onCleared() {
        // Disposes of any subscription still running when the ViewModel is discarded.
        compositeDisposable.clear()
        super.onCleared()
    }

}
