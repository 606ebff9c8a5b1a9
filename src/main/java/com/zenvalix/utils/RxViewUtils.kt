/*
 * Turns a view's clicks into an Observable and throttles them, so a tap triggers the action at
 * most once per window of the given number of seconds.
 */
package com.zenvalix.utils

import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Setting the listener replaces any existing one on the view, and disposing the subscription
 * clears it.
 */
private fun View.clicks(): Observable<View> {
    return Observable.create<View> { subscriber ->
        setOnClickListener {
            if (!subscriber.isDisposed) {
                subscriber.onNext(this)
            }
        }

        subscriber.setCancellable { setOnClickListener(null) }
    }
}

/**
 * With a 2-second window, taps at 0 s, 1 s and 2.5 s run the action for the first and third.
 */
fun safeClick(myButton: View, durationInSeconds: Long, action: () -> Unit): Disposable {
    return myButton.clicks()
        .throttleFirst(durationInSeconds, TimeUnit.SECONDS)
        .subscribe { action() }
}

/**
 * Extension form of [safeClick].
 */
@JvmName("safeClickOn")
fun View.safeClick(durationInSeconds: Long, action: () -> Unit): Disposable = safeClick(this, durationInSeconds, action)
