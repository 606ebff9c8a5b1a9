/*
 * Completable observer that maps errors through readErrors into onFailure; subclasses still
 * implement onComplete themselves.
 */
package com.zenvalix.services

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

abstract class AzaApiCompletableCallback : DisposableCompletableObserver() {

    override fun onError(e: Throwable) {
        onFailure(e.readErrors())
    }

    protected abstract fun onFailure(error: AzaApiError)
}
