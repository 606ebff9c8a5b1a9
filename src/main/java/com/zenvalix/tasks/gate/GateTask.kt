/*
 * Runs a task immediately, and only if the condition holds now.
 */
package com.zenvalix.tasks.gate

class GateTask(private val condition: Condition){
    operator fun invoke(task:() -> Unit) {
        if (condition.check()) {
            task()
        }
    }
}
