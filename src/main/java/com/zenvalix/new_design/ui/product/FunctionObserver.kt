/*
 * Adapts a Kotlin function into a lifecycle Observer. It exposes that function as its delegate, so
 * equality and hashing follow the wrapped function rather than the adapter.
 */
package com.zenvalix.new_design.ui.product

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the delegate so it stays consistent with equals, which compares delegates.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
