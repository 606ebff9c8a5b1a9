/*
 * Holds a loading state that screens observe, and offers an Rx operator that drives it from a
 * request's lifecycle: subscribing starts loading, a success or error response ends it, and
 * disposing hides it. Every change passes through updateLoading, which subclasses may override.
 */
package com.zenvalix.screens.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.fragment.base.Loading
import com.zenvalix.fragment.base.LoadingState
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import io.reactivex.rxjava3.core.Single

open class BaseViewModel : ViewModel() {

    /**
     * Starts at Loading.None, so observers see no loading before any request.
     */
    private val _loadingState = MutableLiveData(LoadingState(Loading.None))
    val loadingState: LiveData<LoadingState> = _loadingState

    fun startLoading(initTitle: String? = null) {
        updateLoading(LoadingState(Loading.Loading, initTitle))
    }

    fun loadingSuccess() {
        updateLoading(LoadingState.Success())
    }

    fun loadingError() {
        updateLoading(LoadingState.Error())
    }

    fun hideLoading() {
        updateLoading(LoadingState.None())
    }

    protected open fun updateLoading(state: LoadingState) {
        // postValue may be called from any thread; if several posts land before the main thread
        // runs, observers receive only the last one.
        _loadingState.postValue(state)
    }

    fun <T : ResponseModelBase> Single<AzaResponse<T>>.mapLoadingState(
        silent: Boolean = false,
        initTitle: String? = null
    ): Single<AzaResponse<T>> {
        return if (!silent) {
            // The state changes when the Single is subscribed, not when this chain is built.
            doOnSubscribe { startLoading(initTitle) }
                .doOnError { loadingError() }
                .doOnDispose { hideLoading() }
                .doOnSuccess { response ->
                    when {
                        response.isSuccess -> loadingSuccess()
                        response.isError -> loadingError()
                    }
                }
        } else {
            // Silent requests get the Single back unchanged and never touch loadingState.
            this
        }
    }
}
