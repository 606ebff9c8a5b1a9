package com.zenvalix.tasks.gate

/**
 * A condition that, once check() holds, provides its non-null data.
 */
interface NotNullCondition<T> : Condition {
    fun provide(): T
}
