package com.zenvalix.tasks.gate

/**
 * Whether a gate may open.
 */
interface Condition {
    fun check(): Boolean
}
