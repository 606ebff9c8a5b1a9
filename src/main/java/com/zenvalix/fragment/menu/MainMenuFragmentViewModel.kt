/*
 * Exposes login state, user profile and menu to a fragment as LiveData taken from UserRepository
 * and GetMenuTask. The fetch methods only start Rx streams. Their subscribe() calls take no
 * callbacks, so callers read results solely from the exposed LiveData. Every subscription goes
 * into one CompositeDisposable, which is disposed in onCleared.
 */
package com.zenvalix.fragment.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.zenvalix.manager.LanguageManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.config.MainMenuResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.user.UserProfile
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetMenuTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class MainMenuFragmentViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val userRepository: UserRepository,
    val languageManager: LanguageManager,
    val getMenuTask: GetMenuTask
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val userLoggedIn: LiveData<Boolean> = userRepository.userLoggedInFlag

    /**
     * Emits null when the repository's value is null or has no userProfile.
     */
    val userName: LiveData<UserProfile?> = userRepository.userForRequestsMap
        .map { it?.userProfile }

    val menu: LiveData<AzaResponse<MainMenuResponse>> = getMenuTask.liveData

    fun fetchDataIfNeeded() {
        fetchProfile()
        fetchMenu()
    }

    fun fetchProfile() {
        // Errors are mapped, passed to rxErrorHandler, then mapped again before the empty
        // subscribe. Each call adds another disposable that is kept until onCleared.
        compositeDisposable += userRepository.fetchDataIfNeeded()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    fun fetchMenu() {
        compositeDisposable += getMenuTask.invoke()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    fun invalidateCache() {
        getMenuTask.invalidateCache()
    }

    fun forceFetchMenu() {
        invalidateCache()
        fetchMenu()
    }

    /**
     * Only the menu task's cache is invalidated here. The profile still goes through
     * userRepository.fetchDataIfNeeded unchanged.
     */
    fun forceFetch() {
        invalidateCache()
        fetchProfile()
        fetchMenu()
    }

    override fun onCleared() {
        // Disposing before super stops any in-flight fetches once the ViewModel is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
