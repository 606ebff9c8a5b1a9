/*
 * Exposes a categories screen's state as LiveData. The menu task's LiveData is split into a
 * success-only stream and an error-only stream, and the success stream is combined with the picked
 * gender to give the current submenu. Fetches and image searches run through Rx with network
 * errors mapped and passed through rxErrorHandler, and they only toggle the loading flag. All
 * subscriptions go into one CompositeDisposable, which is cleared in onCleared.
 */
package com.zenvalix.new_design.ui.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.menu.MenuNode
import com.zenvalix.model.azaApi.menu.MenuResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.search.SearchDataResponse
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.gender.Gender
import com.zenvalix.model.gender.getId
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.SearchRepository
import com.zenvalix.tasks.GetCategoriesMenuTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import com.zenvalix.utils.safeGet
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MultipartBody

class CategoriesViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val genderRepository: GenderRepository,
    private val getCategoriesTask: GetCategoriesMenuTask,
    private val searchRepository: SearchRepository
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Loading starts as true, so the screen shows it before the first fetch finishes; postValue
     * lets callbacks on background threads update it.
     */
    private val _loadingState = MutableLiveData(true)
    val loadingState: LiveData<Boolean> = _loadingState

    // Only successful menu responses are passed on
    private val categories = getCategoriesTask.liveData.let { source ->
        MediatorLiveData<AzaResponse.Success<MenuResponse>>().apply {
            // Non-success values are dropped, so the last success stays in place while an error or
            // another state arrives.
            addSource(source) { if (it is AzaResponse.Success) value = it }
            // Seeds the value when the source already holds a success, so the value is set before
            // the mediator has any active observer.
            if (source.value is AzaResponse.Success) value = source.value as AzaResponse.Success<MenuResponse>
        }
    }.map { it.response.data.menu }

    // Only error menu responses are passed on
    val error = getCategoriesTask.liveData.let { source ->
        MediatorLiveData<AzaResponse.Error<MenuResponse>>().apply {
            addSource(source) { if (it is AzaResponse.Error) value = it }
            // Same seeding as for categories, but for an error already held by the source.
            if (source.value is AzaResponse.Error) value = source.value as AzaResponse.Error<MenuResponse>
        }
    }.map { it.error }

    val gender = genderRepository.genderPicked

    var previousCategories: MutableList<List<MenuNode>> = arrayListOf()

    /**
     * switchMap rebuilds on every gender change, reading the menu entry at the gender's id; the
     * result is null when safeGet yields no entry.
     */
    val currentCategory = genderRepository.genderPicked.switchMap {
        categories.map { categories ->
            categories.safeGet(it.besideNotSet().getId())?.submenu
        }
    }

    fun fetchDataIfNeeded() {
        // subscribeOn(Schedulers.io()) runs the task off the main thread, and the success callback
        // then uses postValue.
        compositeDisposable += getCategoriesTask()
            .subscribeOn(Schedulers.io())
            .mapNetworkErrors<MenuResponse>()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribeAzaResponse {
                onSuccess {
                    _loadingState.postValue(false)
                }
            }
    }

    /**
     * Order matters: loading is shown and the cache invalidated before fetchDataIfNeeded runs the
     * task again.
     */
    fun forceFetchData() {
        _loadingState.postValue(true)
        getCategoriesTask.invalidateCache()
        fetchDataIfNeeded()
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending subscriptions, so no callback posts loading state after the
        // ViewModel is gone.
        compositeDisposable.clear()
    }

    fun onGenderPicked(genderPicked: Gender) {
        genderRepository.setGender(genderPicked)
    }

    fun searchByImage(photo: MultipartBody.Part) {
        _loadingState.postValue(true)
        compositeDisposable += searchRepository.searchProductsByImage(photo)
            .mapNetworkErrors<SearchDataResponse>()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribeAzaResponse {
                onSuccess {
                    _loadingState.postValue(false)
                }
                // Both outcomes end loading; the search response itself is not kept by this class.
                onError {
                    _loadingState.postValue(false)
                }
            }
    }
}
