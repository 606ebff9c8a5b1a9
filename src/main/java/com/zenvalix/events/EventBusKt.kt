/*
 * Lifecycle-owner extension functions that forward bus registrations to EventBus.listen and
 * EventBus.listenSingle, so callers pass only an event type and a callback. The reified overloads
 * take the Class from the type argument. The JvmName'd top-level variant takes the owner as an
 * ordinary first parameter.
 */
@file:JvmName("EventBusKt")

package com.zenvalix.events

import androidx.lifecycle.LifecycleOwner

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.tasks.base.RxApiDataTask

fun <T : BaseEvent> LifecycleOwner.registerForBus(type: Class<T>, action: (T) -> Unit) = EventBus.listen(type, this, action)
inline fun <reified T : BaseEvent> LifecycleOwner.registerForBus(noinline action: (T) -> Unit) = registerForBus(T::class.java, action)

fun <T : BaseEvent> LifecycleOwner.registerForSingleEvent(type: Class<T>, filter: (T) -> Boolean, action: (T) -> Unit) = EventBus.listenSingle(type, this, filter, action)
inline fun <reified T : BaseEvent> LifecycleOwner.registerForSingleEvent(noinline filter: (T) -> Boolean, noinline action: (T) -> Unit) = registerForSingleEvent(T::class.java, filter, action)
/**
 * The same registration with the owner passed as the first argument.
 */
@JvmName("registerForSingleEventOf")
fun <T : BaseEvent> registerForSingleEvent(lifecycleOwner: LifecycleOwner, type: Class<T>, filter: (T) -> Boolean, action: (T) -> Unit) = lifecycleOwner.registerForSingleEvent(type, filter, action)

/**
 * Registers a separate bus listener, tied to this owner, for each entry in the task's
 * correspondingEventsTypes, and each listener hands the event to action typed as Any; a task
 * listing two types therefore gives two subscriptions that share one callback.
 */
fun <T : Any> LifecycleOwner.registerForBusWithRxApiDataTask(dataTask: RxApiDataTask<T>, action: (Any) -> Unit) {
    dataTask.correspondingEventsTypes.forEach {
        registerForBus(it.java) { it: BaseEvent -> action(it) }
    }
}
