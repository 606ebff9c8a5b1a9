package com.zenvalix.events

import androidx.lifecycle.LifecycleOwner

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.tasks.AppDataCollection

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.FlowableProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

object EventBus {

    private lateinit var eventTaskInvalidationMapper: IEventTaskInvalidationMapper
    private lateinit var appDataCollection: AppDataCollection

    /**
     * toSerialized lets post be called from several threads at once. A PublishProcessor only
     * delivers events posted after a listener has subscribed.
     */
    private val publisher: FlowableProcessor<Any> = PublishProcessor.create<Any>().toSerialized()
    /**
     * Keeps the most recent event and replays it to each new subscriber.
     */
    private val behavior: FlowableProcessor<Any> = BehaviorProcessor.create<Any>().toSerialized()

    private val defaultScheduler: Scheduler = Schedulers.newThread()
    private val defaultSchedulerIO: Scheduler = Schedulers.io()

    /**
     * A null argument leaves the current value in place. If either property was never set, post
     * throws UninitializedPropertyAccessException.
     */
    fun initialize(eventTaskInvalidationMapper: IEventTaskInvalidationMapper?, appDataCollection: AppDataCollection?) {
        if (eventTaskInvalidationMapper != null)
            this.eventTaskInvalidationMapper = eventTaskInvalidationMapper
        if (appDataCollection != null)
            this.appDataCollection = appDataCollection
    }

    /**
     * Posts a message in the BUS
     * The following actions are executed in order:
     * + Invalidate any repository that needs to be refreshed due to the event,
     * + Update any observable data collection that needs to be updated due to event
     */
    fun <T : BaseEvent> post(item: T) {
        Timber.e("Event: ${item::class.simpleName}")
        // These calls run synchronously on the caller's thread, so invalidation and collection
        // updates start before any listener receives the event.
        eventTaskInvalidationMapper.invalidateFor(item)
        appDataCollection.onCorrespondingEventOccurred(item)
        publisher.onNext(item)
        behavior.onNext(item)
    }

    /**
     * Listen to BUS type of messages filtering payload based on the provided type information
     * The subscription is disposed along with the given lifecycle, so no zombie is left behind
     */
    fun <T : BaseEvent> listen(type: Class<T>, lifecycle: LifecycleOwner, action: (T) -> Unit) {
        // The buffer is unbounded, which avoids MissingBackpressureException when the main thread
        // falls behind. Because subscribeOn defers the subscription, an event posted right after
        // listen returns can be missed.
        publisher
                .onBackpressureBuffer()
                .subscribeOn(defaultSchedulerIO)
                .ofType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe({ action(it) }, { Timber.e(it) })
    }

    /**
     * Delivers at most one event: the first of the given type that passes filter. The subscription
     * then ends. If the lifecycle ends first, action never runs.
     */
    fun <T : BaseEvent> listenSingle(type: Class<T>, lifecycle: LifecycleOwner, filter: (T) -> Boolean, action: (T) -> Unit) {
        Timber.e("Try to subscribeSingle")
        publisher
                .onBackpressureBuffer()
                .subscribeOn(defaultScheduler)
                .ofType(type)
                .filter { filter(it) }
                .firstOrError()
                .doOnSubscribe { Timber.e("SingleEvent subscription started") }
                .doFinally { Timber.e("SingleEvent subscription ended") }
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe({ action(it) }, { Timber.e(it) })
    }

}
