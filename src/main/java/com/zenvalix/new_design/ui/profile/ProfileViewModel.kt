/*
 * Backs the profile screen. initData first subscribes to the segmentation task, whose subscription
 * discards the emitted value, so the screen reads segmentation from the exposed LiveData instead.
 * It then zips the points, menu and user requests into one LoadData state that is posted once all
 * three succeed. Notification history is loaded on its own call and posted to a separate LiveData.
 * Every subscription goes into one CompositeDisposable, which is cleared when the ViewModel is
 * cleared.
 */
package com.zenvalix.new_design.ui.profile

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.MyPointsData
import com.zenvalix.model.azaApi.config.MainMenuData
import com.zenvalix.model.azaApi.config.MenuItem
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.notifications.NotificationsResponse
import com.zenvalix.model.azaApi.segmentation.RewardsSegmentationResponse
import com.zenvalix.model.azaApi.user.User
import com.zenvalix.repository.NotificationsRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.screens.base.BaseViewModel
import com.zenvalix.tasks.GetMenuTask
import com.zenvalix.tasks.GetSegmentationTask
import com.zenvalix.tasks.user.GetMyPointsTask

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

@SuppressLint("CheckResult")
class ProfileViewModel(
    private val getMyPointsTask: GetMyPointsTask,
    private val getSegmentationTask: GetSegmentationTask,
    val userRepository: UserRepository,
    private val getMenuTask: GetMenuTask,
    private val notificationsRepository: NotificationsRepository
) : BaseViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val segmentation: LiveData<AzaResponse<RewardsSegmentationResponse>> =
        getSegmentationTask.liveData

    /**
     * This starts as null, so observers get no state until the zip in initData succeeds.
     */
    private val _state: MutableLiveData<ProfileState> = MutableLiveData(null)
    val state: LiveData<ProfileState> get() = _state

    val user: LiveData<User?> = userRepository.userOrNull

    val isUserLogged: LiveData<Boolean> get() = userRepository.userLoggedInFlag

    var menuItems: List<MenuItem> = emptyList()

    private val _notifications = MutableLiveData<NotificationsResponse>()
    val notifications: LiveData<NotificationsResponse> get() = _notifications

    private fun getSegmentationTaskIfNeeded() {
        compositeDisposable += getSegmentationTask()
            .mapNetworkErrors()
            .mapErrors()
            .subscribe()
    }

    fun initData() {
        getSegmentationTaskIfNeeded()
        // Single.zip emits only when all three sources succeed. If any one fails, no state is
        // posted, and the empty error handler swallows the failure.
        compositeDisposable += Single.zip(
            getMyPointsTask.loadData(),
            getMenuTask.loadData(),
            userRepository.fetchDataIfNeeded()
        ) { allPoints, menu, userInfo ->
            if (menuItems.isEmpty()) {
                // menuItems is filled only while it is empty, so the first non-empty menu is kept
                // across later initData calls. An empty or missing menu leaves it empty, and the
                // next call tries again.
                menuItems = menu.response?.data?.menuItems ?: emptyList()
            }
            // postValue is used so the result can be delivered from whatever thread the zip runs
            // on.
            _state.postValue(
                ProfileState.LoadData(
                    points = allPoints.response?.data,
                    user = userInfo.response?.data,
                    menu = menu.response?.data
                )
            )
        }.subscribe({ }, { })
    }

    fun getNotificationHistory() {
        compositeDisposable += notificationsRepository.getNotificationHistory()
            .mapNetworkErrors()
            .mapErrors()
            .doOnSuccess {
                // A response without a body is dropped, so notifications keeps its previous value.
                it.response?.let {
                    _notifications.postValue(it)
                }
            }
            .subscribe()
    }

    override fun onCleared() {
        // Clearing disposes every pending request, so nothing posts to the LiveData after the
        // ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

    sealed class ProfileState {
        data class LoadData(
            val points: MyPointsData?,
            val user: User?,
            val menu: MainMenuData?
        ) : ProfileState()
    }
}
