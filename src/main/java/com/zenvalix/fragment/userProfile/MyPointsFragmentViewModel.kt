/*
 * Serves the points screen by loading app config and then the user's points. It exposes the points
 * data, the error and an active-mode flag as LiveData. loadDataIfNeeded only starts the fetch;
 * init derives the outputs from getMyPointsTask.liveData rather than from the subscribe result.
 * Subscriptions share one CompositeDisposable, which onCleared clears.
 */
package com.zenvalix.fragment.userProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.zenvalix.model.azaApi.AllMyPoints
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.MyPointsData
import com.zenvalix.model.azaApi.MyPointsResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.screens.base.BaseViewModel
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.user.GetMyPointsTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.filterType
import com.zenvalix.utils.handleError

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class MyPointsFragmentViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val userRepository: UserRepository,
    private val getMyPointsTask: GetMyPointsTask,
    private val getAppConfigTask: GetAppConfigTask,
) : BaseViewModel() {

    val allPointsData: LiveData<MyPointsData>
    val isActivePointsMode: LiveData<Boolean>
    /**
     * Holds only the error responses of the points task; a success result never reaches this
     * stream.
     */
    val error: LiveData<AzaResponse.Error<AllMyPoints>>

    private val compositeDisposable = CompositeDisposable()
    /**
     * Backs isActivePointsMode and starts as true before any setMode call.
     */
    private val activePointsMode = MutableLiveData(true)

    fun isRewardsProgramMember() = userRepository.isRewardsProgramMember()

    /**
     * The safe-call chain yields null if the config data is absent or any nested field is null.
     */
    fun getRewardsProgram() = getAppConfigTask
        .getDataOrNull()
        ?.response
        ?.configData
        ?.config
        ?.rewardsProgram

    fun loadDataIfNeeded() {
        // Config is loaded first, then points are always fetched fresh
        compositeDisposable += getAppConfigTask()
            .flatMap {
                // Clearing the cache here means the points request runs only after config returns,
                // and it skips any cached points.
                getMyPointsTask.invalidateCache()
                getMyPointsTask()
            }
            .mapLoadingState()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    fun forceLoadData() {
        // Unlike loadDataIfNeeded, this also clears the config cache before starting the same
        // chain.
        getMyPointsTask.invalidateCache()
        getAppConfigTask.invalidateCache()
        loadDataIfNeeded()
    }

    fun setMode(isActiveMode: Boolean) {
        // postValue may be called from any thread; observers get the value later, on the main
        // thread.
        activePointsMode.postValue(isActiveMode)
    }

    override fun onCleared() {
        // Disposes pending loads so they do not keep running after the ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

    init {
        allPointsData = getMyPointsTask.liveData
            .filterType<AzaResponse.Success<MyPointsResponse>>()
            .map { it.response.data }

        isActivePointsMode = activePointsMode

        error = getMyPointsTask.liveData
            .filterType<AzaResponse.Error<AllMyPoints>>()
    }
}
