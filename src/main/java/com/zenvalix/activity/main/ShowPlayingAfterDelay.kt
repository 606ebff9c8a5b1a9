/*
 * Suspends for 300 ms, then sets the shared Compose state to true so that its readers recompose.
 */
package com.zenvalix.activity.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import kotlinx.coroutines.delay

class ShowPlayingAfterDelay (private val isPlayingDelegate: MutableState<Boolean>) {
    suspend fun run() {
        delay(300)
        isPlaying = true
    }

    /**
     * Writes go to the passed MutableState.
     */
    private var isPlaying by isPlayingDelegate
}
