/*
 * Gives the profile edit screen the repository's user LiveData and runs two network calls through
 * the same chain of loading-state, network-error and error-handler operators. loadDataIfNeeded
 * forces a fetch, pushes any error response to the error LiveData and subscribes on its own.
 * updateUserProfile returns its Single unsubscribed, so nothing is sent until the caller
 * subscribes. gender is a plain mutable field that starts at NOT_SET.
 */
package com.zenvalix.new_design.ui.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.user.User
import com.zenvalix.model.azaApi.user.UserProfile
import com.zenvalix.model.azaApi.user.UserProfileResponse
import com.zenvalix.model.gender.Gender
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.screens.base.BaseViewModel
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError

import io.reactivex.rxjava3.core.Single

class ProfileEditDataViewModel(private val rxErrorHandler: RxErrorHandler,
                               private val userRepository: UserRepository) : BaseViewModel() {
    private val _error = MutableLiveData<AzaResponse.Error<UserProfileResponse>>()

    val user: LiveData<User>
    val error: LiveData<AzaResponse.Error<UserProfileResponse>> = _error

    var gender: Gender = Gender.NOT_SET

    init {
        // Read once at construction, so observers see whatever the repository publishes.
        user = userRepository.user
    }

    fun loadDataIfNeeded(silent: Boolean = false) {
        userRepository.forceFetch()
            .doOnSuccess {
                if (it.isError())
                    // postValue can be called from any thread.
                    _error.postValue(it.forceMapError())
            }
            .mapLoadingState(silent)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    /**
     * The message is handed to mapLoadingState with silent set to false.
     */
    fun updateUserProfile(userProfileToSend: UserProfile, message: String):
            Single<AzaResponse<UserProfileResponse>> =
        userRepository.updateProfile(userProfileToSend).mapLoadingState(false, message)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
}
