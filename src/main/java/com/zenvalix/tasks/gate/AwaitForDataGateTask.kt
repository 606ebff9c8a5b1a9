/*
 * Waits on a background scheduler until a NotNullCondition holds, then runs a task on
 * mainScheduler with the condition's data. invoke polls, reads provide() once, applies the timeout
 * and swallows its error, so a condition that holds too late means the task is skipped. onCleared
 * disposes every chain started here.
 */
package com.zenvalix.tasks.gate

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AwaitForDataGateTask<T : Any>(
        private val mainScheduler: Scheduler = AndroidSchedulers.mainThread(),
        private val timeout: Long = 10000L,
        internal val condition: NotNullCondition<T>
) {

    private val compositeDisposable = CompositeDisposable()

    operator fun invoke(task: (T) -> Unit): Disposable {
        // Polls the condition every 300 ms until it holds, then hands the provided data to the task
        val disposable = Flowable.just(0)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // Each round waits 300 ms before check(), so even a condition that already
                    // holds costs 300 ms; the 10000 ms default allows about 33 checks.
                    Flowable.just(it)
                            .delay(300L, TimeUnit.MILLISECONDS)
                            .repeatUntil { condition.check() }
                            .takeLast(1)
                            .map { condition.provide() }
                }
                .toList()
                .map { it.last() }
                .timeout(timeout, TimeUnit.MILLISECONDS, Schedulers.io())
                .flatMapCompletable { item ->
                    Completable.defer { task(item); Completable.complete() }
                            .subscribeOn(mainScheduler)
                }
                .subscribe({}, { /* condition did not hold in time: the task is skipped */ })
        // Once onCleared has disposed the container, adding here disposes this chain at once, so
        // later calls never run their task.
        compositeDisposable += disposable
        return disposable
    }

    fun onCleared() {
        compositeDisposable.dispose()
    }
}
