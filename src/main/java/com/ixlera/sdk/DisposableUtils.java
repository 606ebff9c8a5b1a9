/*
 * Disposes an RxJava Disposable only if it is non-null and not already disposed; null is ignored.
 */
package com.ixlera.sdk;

import io.reactivex.rxjava3.disposables.Disposable;

public final class DisposableUtils {
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
