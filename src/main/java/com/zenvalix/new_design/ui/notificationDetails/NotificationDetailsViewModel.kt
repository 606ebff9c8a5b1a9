/*
 * Finds one notification by id in the full notification history, exposes it through the
 * notification LiveData, and sends mark-as-read requests. Both requests pass through the same
 * mapNetworkErrors, handleError and mapErrors chain with the injected handler. Their subscriptions
 * go into one CompositeDisposable, which is cleared when the view model is cleared.
 */
package com.zenvalix.new_design.ui.notificationDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.notifications.Notification
import com.zenvalix.repository.NotificationsRepository
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class NotificationDetailsViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val notificationsRepository: NotificationsRepository,
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val _notification = MutableLiveData<Notification>()
    val notification: LiveData<Notification> = _notification

    /**
     * Searches the other list first, then the shoppingAndReturns list, for an exact id match. If
     * both lists contain the id, two values are posted and observers end up with the second one.
     * If neither list has it, or the response is null, nothing is posted.
     */
    fun getNotificationDetails(notificationId: String) {
        compositeDisposable += notificationsRepository.getNotificationHistory()
                .mapNetworkErrors()
                .handleError(rxErrorHandler)
                .mapErrors()
                .doOnSuccess {
                    it.response?.run {
                        data
                            .type
                            .other
                            .notifications
                            .find {
                                it.id == notificationId
                            }
                            ?.run {
                                // postValue accepts calls from any thread, so it works on
                                // whichever thread runs the success callback.
                                _notification.postValue(
                                    this@run
                                )
                            }

                        data
                            .type
                            .shoppingAndReturns
                            .notifications
                            .find {
                                it.id == notificationId
                            }
                            ?.run {
                                _notification.postValue(
                                    this@run
                                )
                            }
                    }
                }
                .subscribe()
    }

    /**
     * The response value is discarded, and nothing is posted back to the screen.
     */
    fun setNotificationAsReadById(id: String) {
        compositeDisposable += notificationsRepository.setNotificationAsReadById(id = id)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    override fun onCleared() {
        // Clearing disposes any pending load, so it cannot post after the view model is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

}
