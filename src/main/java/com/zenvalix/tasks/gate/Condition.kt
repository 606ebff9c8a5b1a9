package com.zenvalix.tasks.gate

fun interface Condition {
    fun check(): Boolean
}
