/*
 * Reducer that returns a copy of MainActivityState with animationEnd reset to false.
 */
package com.zenvalix.activity.main

object ResetAnimationEnd : (MainActivityState) -> MainActivityState {
    override fun invoke(uiState: MainActivityState): MainActivityState {
        return uiState.copy(animationEnd = false)
    }
}
