/*
 * Wraps a plain Kotlin function as a LiveData Observer and forwards each changed value to it.
 */
package com.zenvalix.new_design.ui.checkout

import androidx.lifecycle.Observer

internal class ObserverAdapter(
    private val function: (Any) -> Unit,
) : Observer<Any>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality compares only the wrapped functions, so any Observer that is also a FunctionAdapter
     * around the same function counts as equal, and hashCode agrees with that.
     */
    override fun equals(other: Any?): Boolean {
        if (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any) {
        function(value)
    }
}
