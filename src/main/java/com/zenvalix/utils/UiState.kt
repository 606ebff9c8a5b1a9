/*
 * Holds one value in LiveData, applies changes under a lock, and lets a coroutine suspend until
 * the value meets a condition.
 */
package com.zenvalix.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first

class UiState<T>(
    private val initialValue: T,
) {
    private val _state = MutableLiveData<T>(initialValue)

    val state: LiveData<T> = _state

    fun update(action: T.() -> T?) {
        synchronized(_state) {
            // A null current value or a null result reruns action on initialValue; setValue must
            // run on the main thread.
            _state.value = _state.value?.let(action) ?: initialValue.let(action)
        }
    }

    suspend fun awaitForState(comparator: (state: T) -> Boolean) {
        _state.asFlow().first { comparator(it) }
    }
}
