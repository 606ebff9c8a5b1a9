/*
 * Callback that marks the main activity's UI state as ready.
 */
package com.zenvalix.activity.main

class MarkReadyOnStart (private val activity: MainActivity): () -> Unit {
    override fun invoke() {
        activity.mainActivityViewModel.uiState.update(MainActivityReadyUpdate)
    }
}
