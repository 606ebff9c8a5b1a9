/*
 * Wraps a plain function as a LiveData Observer that forwards each changed value to it.
 */
package com.zenvalix.new_design.ui.cart

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CartFragmentObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Exposing the wrapped function lets equals compare delegates.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashes the delegate so the hash stays consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
