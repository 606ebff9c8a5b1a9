/*
 * Lets a view model send one-shot events to screens through a hot processor that keeps no past
 * events.
 */
package com.zenvalix.screens.base

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

abstract class ViewEventViewModel<T : Any> : BaseViewModel() {

    private val _viewEvents: PublishProcessor<T> = PublishProcessor.create()
    val viewEvents: Flowable<T> = _viewEvents

    fun postViewEvent(event: T) {
        // An event is lost if nobody is subscribed or any subscriber has no pending request.
        _viewEvents.offer(event)
    }
}
