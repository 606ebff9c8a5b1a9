/*
 * Loads the notification history and exposes it to the screen as LiveData, together with a loading
 * flag and the selected notification type. initData raises the loading flag and starts the
 * repository request. On success the response is posted if present, the requested type is posted
 * as a ChangeType, and loading is cleared. On error only loading is cleared. Each subscription is
 * held in compositeDisposable until onCleared, and changeType switches the type at once without a
 * request.
 */
package com.zenvalix.new_design.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.notifications.NotificationsResponse
import com.zenvalix.repository.NotificationsRepository
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class NotificationsViewModel (

    private val rxErrorHandler: RxErrorHandler,
    private val notificationsRepository: NotificationsRepository

): ViewModel() {
    /**
     * Collects every history subscription so onCleared can dispose them when the ViewModel goes
     * away.
     */
    private val compositeDisposable  =  CompositeDisposable()

    /**
     * Holds a single variant, so every emission on notificationsState carries the type the screen
     * should show.
     */
    sealed class NotificationState {
        data class ChangeType(val type: NotificationTypeEnum) : NotificationState()
    }

    private val _notificationsState = MutableLiveData<NotificationState>()
    val notificationsState: LiveData<NotificationState> = _notificationsState

    private val _loadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = _loadingState

    private val _notifications = MutableLiveData<NotificationsResponse>()
    val notifications: LiveData<NotificationsResponse> = _notifications

    /**
     * The type is not passed to the repository; it is only posted back in ChangeType once the
     * history arrives, so the screen switches type only after data is loaded.
     */
    private fun getNotificationHistory(type: NotificationTypeEnum) {
        compositeDisposable += notificationsRepository
            .getNotificationHistory()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .doOnSuccess {
                // A null response leaves the previous list in place, but the type change and the
                // loading reset are still posted.
                it.response?.let { response -> _notifications.postValue(response) }
                _notificationsState.postValue(NotificationState.ChangeType(type))
                _loadingState.postValue(false)
            }
            .doOnError {
                // Without this, a failed request would leave the loading flag stuck at true.
                _loadingState.postValue(false)
            }
            .subscribe()
    }

    fun initData() {
        _loadingState.postValue(true)
        // The first load always selects SHOPPING_AND_RETURNS.
        getNotificationHistory(NotificationTypeEnum.SHOPPING_AND_RETURNS)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    fun changeType(type: NotificationTypeEnum){
        // Assigns value directly, so this must run on the main thread; observers see the new type
        // at once and no request is made.
        _notificationsState.value = NotificationState.ChangeType(type)
    }
}
