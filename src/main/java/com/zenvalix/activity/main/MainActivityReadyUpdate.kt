/*
 * Reducer that returns a copy of MainActivityState with isReady set to true.
 */
package com.zenvalix.activity.main

object MainActivityReadyUpdate : (MainActivityState) -> MainActivityState {
    override fun invoke(uiState: MainActivityState): MainActivityState {
        return uiState.copy(isReady = true)
    }
}
