/*
 * Waits until a Condition holds, then runs a task on mainScheduler. Unlike the data variant, it
 * checks right away and starts polling every 300 ms only if that first check fails. A null timeout
 * waits without limit; otherwise a timeout error is swallowed and the task is skipped.
 */
package com.zenvalix.tasks.gate

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AwaitGateTask(
        private val compositeDisposable: CompositeDisposable = CompositeDisposable(),
        private val timeout: Long? = 10000L,
        private val mainScheduler: Scheduler = AndroidSchedulers.mainThread(),
        private val condition: Condition
) {

    operator fun invoke(task: () -> Unit) {
        compositeDisposable += Flowable.just(0)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (condition.check())
                        Flowable.just(it)
                    else 
                        Flowable.just(it)
                                .delay(300L, TimeUnit.MILLISECONDS)
                                .repeatUntil { condition.check() }
                }
                .toList()
                .let { single ->
                    timeout?.let {
                        single.timeout(it, TimeUnit.MILLISECONDS, Schedulers.io())
                    } ?: single
                }
                .flatMapCompletable {
                    Completable.defer { task(); Completable.complete() }
                            .subscribeOn(mainScheduler)
                }
                .subscribe({}, { /* condition did not hold in time: the task is skipped */ })
    }

    fun onCleared() {
        // clear() disposes all chains in the container but leaves it usable, so invoke works again
        // afterwards; an injected container loses every disposable it holds, not only those added
        // here.
        compositeDisposable.clear()
    }
}
