/*
 * Runs a task with the condition's data only if check() passes now.
 */
package com.zenvalix.tasks.gate

class GateDataTask<T>(private val condition: NotNullCondition<T>) {
    operator fun invoke(task: (T) -> Unit) {
        if (condition.check()) {
            task(condition.provide())
        }
    }
}
