package com.zenvalix.tasks.gate

/**
 * A condition that, once it holds, provides the data the gated task gets.
 */
interface NotNullCondition<T> : Condition {
    fun provide(): T
}
