/*
 * Keeps the toolbar's appearance as one immutable ToolbarState exposed through LiveData. Screens
 * call update with a transform, usually a chain of the builder extensions below. The transform is
 * applied to the newest known state and the result is posted to observers on the main thread. Most
 * builders also clear onBackClick, so the order within a chain matters.
 */
package com.zenvalix.activity.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class ToolbarViewModel : ViewModel() {
    private val _state: MutableLiveData<ToolbarState> = MutableLiveData(ToolbarState())
    val state: LiveData<ToolbarState> = _state

    /** The last state posted: a second call before the main thread dispatches builds on it. */
    private var posted: ToolbarState? = null

    /**
     * The result is posted; it is built on the last state posted, so a second call before the main
     * thread dispatches keeps the first one's changes.
     */
    fun update(buildNewState: (ToolbarState) -> ToolbarState) {
        update(buildNewState(getCurrentState()))
    }

    /**
     * Uses the pending posted state first, then the observed value, then defaults, so a transform
     * never receives null.
     */
    private fun getCurrentState() = posted ?: state.value ?: ToolbarState()

    private fun update(newState: ToolbarState) {
        posted = newState
        // postValue can be called from any thread, but observers see the value only after the main
        // thread dispatches it. If several values are posted before then, only the last one may be
        // delivered.
        _state.postValue(newState)
    }

    /**
     * filterCount and onBackClick are var, so they can change on an instance that was already
     * posted. Equality also compares the onBackClick lambda.
     */
    data class ToolbarState(
        val hidden: Boolean = true,
        val showBack: Boolean = false,
        val title: String? = null,
        val showFiltersButton: Boolean = false,
        val showChatButton: Boolean = false,
        val showCloseChatButton: Boolean = false,
        val showSettingsButton: Boolean = false,
        val showNotifcationButton: Boolean = false,
        val notificationCount: Int = 0,
        var filterCount: Int = 0,
        var onBackClick: (() -> Unit)? = null
    )
}

fun ToolbarViewModel.ToolbarState.showOnlyBack() = copy(
    hidden = false,
    showBack = true,
    showFiltersButton = false,
    showChatButton = false,
    showCloseChatButton = false,
    showSettingsButton = false,
    showNotifcationButton = false,
    onBackClick = null
)

/**
 * Works like showOnlyBack but also shows the filters button, and keeps the existing filterCount.
 */
fun ToolbarViewModel.ToolbarState.showBackAndFilterButton() = copy(
    hidden = false,
    showBack = true,
    showFiltersButton = true,
    showChatButton = false,
    showCloseChatButton = false,
    showSettingsButton = false,
    showNotifcationButton = false,
    filterCount = filterCount,
    onBackClick = null
)

/**
 * Changes only the listed fields; the back, filters and other buttons keep their current values.
 */
fun ToolbarViewModel.ToolbarState.showChatButton() = copy(
    hidden = false,
    showChatButton = true,
    onBackClick = null
)

fun ToolbarViewModel.ToolbarState.showCloseChatButton() = copy(
    hidden = false,
    showCloseChatButton = true,
    onBackClick = null
)

fun ToolbarViewModel.ToolbarState.hideAllButtons() = copy(
    hidden = false,
    showBack = false,
    showFiltersButton = false,
    showChatButton = false,
    showCloseChatButton = false,
    showSettingsButton = false,
    showNotifcationButton = false,
    onBackClick = null
)

fun ToolbarViewModel.ToolbarState.setTitle(title: String?) = copy(
    hidden = false,
    title = title,
    onBackClick = null
)

/**
 * Sets filterCount on the receiver itself and returns that same instance, without making a copy.
 */
fun ToolbarViewModel.ToolbarState.setFilterCount(count: Int) = apply { filterCount = count }

fun ToolbarViewModel.ToolbarState.hideToolbar() = copy(
    hidden = true,
    onBackClick = null
)

fun ToolbarViewModel.ToolbarState.hideChatButton() = copy(
    showChatButton = false,
    onBackClick = null
)

fun ToolbarViewModel.ToolbarState.showSettingsButton() = copy(
    showSettingsButton = true,
    onBackClick = null
)

/**
 * Put this last in a chain, because setTitle, showOnlyBack and most other builders reset it to
 * null. For example, setOnBackClick(f).setTitle("A") ends with onBackClick null.
 */
fun ToolbarViewModel.ToolbarState.setOnBackClick(onBackClick: () -> Unit) = copy(
    onBackClick = onBackClick
)

fun ToolbarViewModel.ToolbarState.showNotificationButton() = copy(
    showNotifcationButton = true
)

fun ToolbarViewModel.ToolbarState.hideNotificationButton() = copy(
    showNotifcationButton = false
)

fun ToolbarViewModel.ToolbarState.updateNotificationCount(count: Int) = copy(
    notificationCount = count
)

/**
 * Plain-function forms, called with the state as the first argument.
 */
@JvmName("showOnlyBackOf")
fun showOnlyBack(state: ToolbarViewModel.ToolbarState) = state.showOnlyBack()

/**
 * JvmName gives each plain form its own JVM name; otherwise it would have the same JVM signature
 * as the extension of the same name.
 */
@JvmName("hideToolbarOf")
fun hideToolbar(state: ToolbarViewModel.ToolbarState) = state.hideToolbar()

@JvmName("setTitleOf")
fun setTitle(state: ToolbarViewModel.ToolbarState, title: String?) = state.setTitle(title)
