/*
 * Single observer that hands a success to onResult and turns any error into an AzaApiError through
 * readErrors before calling onFailure; subclasses supply both handlers.
 */
package com.zenvalix.services

import io.reactivex.rxjava3.observers.DisposableSingleObserver

abstract class AzaApiCallback<T> : DisposableSingleObserver<T>() {

    override fun onSuccess(t: T) {
        onResult(t)
    }

    override fun onError(e: Throwable) {
        onFailure(e.readErrors())
    }

    protected abstract fun onFailure(error: AzaApiError)

    protected abstract fun onResult(data: T)

}
