/*
 * Wraps Single, Flowable and Completable streams so that each error is first handed to
 * showErrorAction on one scheduler, and the subclass then decides through onRetry whether to
 * resubscribe. Each handle call creates its own UUID holder and error counter, which the doOnError
 * step writes and the retryWhen handler reads. The source is subscribed on backToScheduler, while
 * error handling is observed on runOnErrorActionScheduler.
 */
package com.zenvalix.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

abstract class RxErrorHandler(
    private val runOnErrorActionScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val backToScheduler: Scheduler = Schedulers.io()
) {

    fun <T> handle(stream: Single<T>): Single<T> {
        // Created once per handle call and shared by every subscription and retry of the returned
        // stream, so the counter keeps rising across retries.
        val errorUUID = ObjectRef<UUID?>()
        val counter = IntRef()
        return stream.observeOn(runOnErrorActionScheduler)
            .doOnError {
                handleError(errorUUID, counter, it)
            }
            .subscribeOn(backToScheduler)
            .retryWhen { errorStream ->
                errorStream.flatMapSingle { throwable ->
                    return@flatMapSingle errorUUID.element?.let {
                        // onRetry sees the counter after handleError has incremented it: the first
                        // error is shown with 0 and retried with 1.
                        return@flatMapSingle onRetry(it, counter.element)
                    } ?: return@flatMapSingle Single.just(false)
                }.flatMap {
                    // A false answer maps to never(), so there is no resubscription and the error
                    // is not delivered downstream; the stream stays open with no terminal event. A
                    // null UUID from showErrorAction also leads here.
                    if (it) Flowable.just(Unit) else Flowable.never()
                }
            }
    }


    fun <T> handle(stream: Flowable<T>): Flowable<T> {
        val errorUUID = ObjectRef<UUID?>()
        val counter = IntRef()
        return stream.observeOn(runOnErrorActionScheduler)
            .doOnError {
                handleError(errorUUID, counter, it)
            }
            .subscribeOn(backToScheduler)
            .retryWhen { errorStream ->
                errorStream.flatMapSingle { throwable ->
                    return@flatMapSingle errorUUID.element?.let {
                        return@flatMapSingle onRetry(it, counter.element)
                    } ?: return@flatMapSingle Single.just(false)
                }.flatMap {
                    if (it) Flowable.just(Unit) else Flowable.never()
                }
            }
    }

    fun handle(stream: Completable): Completable {
        val errorUUID = ObjectRef<UUID?>()
        val counter = IntRef()
        return stream.observeOn(runOnErrorActionScheduler)
            .doOnError {
                handleError(errorUUID, counter, it)
            }
            .subscribeOn(backToScheduler)
            .retryWhen { errorStream ->
                errorStream.flatMapSingle { throwable ->
                    return@flatMapSingle errorUUID.element?.let {
                        return@flatMapSingle onRetry(it, counter.element)
                    } ?: return@flatMapSingle Single.just(false)
                }.flatMap {
                    if (it) Flowable.just(Unit) else Flowable.never()
                }
            }
    }

    /**
     * The UUID is stored before the counter is incremented, so showErrorAction gets the zero-based
     * error count.
     */
    private fun handleError(errorUUID: ObjectRef<UUID?>, counter: IntRef, throwable: Throwable) {
        errorUUID.element = showErrorAction(throwable, counter.element)
        counter.element++
    }

    abstract fun showErrorAction(throwable: Throwable,counter: Int): UUID?
    abstract fun onRetry(errorUUID: UUID,counter: Int): Single<Boolean>
}
