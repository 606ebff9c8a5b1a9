/*
 * Keeps the bottom menu's state in a ViewModel, exposed as read-only LiveData and changed only
 * through transform functions passed to UiState.
 */
package com.zenvalix.activity.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.utils.UiState

class BottomMenuViewModel: ViewModel() {
    private val uiState: UiState<BottomMenuState> = UiState(BottomMenuState())
    val state: LiveData<BottomMenuState> = uiState.state
    fun update(action: (BottomMenuState) -> BottomMenuState) {
        uiState.update(action)
    }

    /**
     * Starts hidden with the splash showing, item zero selected and both counts at zero.
     */
    data class BottomMenuState(
        val hidden: Boolean = true,
        val selectedItem: Int = 0,
        val cartItemsCount: Int = 0,
        val wishlistItemsCount: Int = 0,
        val isSplashVisible: Boolean = true
    )
}
