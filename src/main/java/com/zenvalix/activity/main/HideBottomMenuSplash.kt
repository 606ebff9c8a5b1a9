/*
 * Bottom-menu reducer that returns a copy with isSplashVisible set to false.
 */
package com.zenvalix.activity.main

object HideBottomMenuSplash : (BottomMenuViewModel.BottomMenuState) -> BottomMenuViewModel.BottomMenuState {
    override fun invoke(uiState: BottomMenuViewModel.BottomMenuState): BottomMenuViewModel.BottomMenuState {
        return uiState.copy(isSplashVisible = false)
    }
}
