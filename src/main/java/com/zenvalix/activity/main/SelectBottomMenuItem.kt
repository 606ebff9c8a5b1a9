/*
 * Bottom-menu reducer that stores the given menu item's id as selectedItem and keeps every other
 * state field.
 */
package com.zenvalix.activity.main

import android.view.MenuItem

class SelectBottomMenuItem (private val item: MenuItem): (BottomMenuViewModel.BottomMenuState) -> BottomMenuViewModel.BottomMenuState {
    override fun invoke(uiState: BottomMenuViewModel.BottomMenuState): BottomMenuViewModel.BottomMenuState {
        return uiState.copy(selectedItem = item.itemId)
    }

}
