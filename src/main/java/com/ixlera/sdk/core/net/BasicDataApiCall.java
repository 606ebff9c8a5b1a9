/*
 * Wraps an RxJava Observable as a call that hands each emitted value to a data listener and each
 * failure, as an ApiError, to an error listener. doFinally, onSubscribe and subscribeOn each
 * replace the held Observable with a decorated one and return this, so they take effect only when
 * chained before execute, in the order called. execute subscribes and keeps the Disposable that
 * cancel later disposes; subclasses extend the protected onSuccess and onError hooks.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.DisposableUtils;
import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

@SuppressWarnings("unused")
public class BasicDataApiCall<T> implements IDataApiCall<T> {

    private Observable<T> observable;
    private DataActionListener<T> dataListener;
    private DataActionListener<ApiError> errorListener;
    private Disposable subscription;

    public BasicDataApiCall(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * Called once per emitted item, so the data listener may fire many times or, for an empty
     * stream, never.
     */
    protected void onSuccess(T res) {
        dataListener.onDataAction(res);
    }

    protected void onError(Throwable throwable) {
        ApiError error = new ApiError(throwable);
        errorListener.onDataAction(error);
    }

    @Override
    public void cancel() {
        // Only the subscription from the latest execute is disposed, because each execute
        // overwrites the stored Disposable.
        DisposableUtils.dispose(subscription);
    }

    @Override
    public BasicDataApiCall<T> doFinally(final ActionListener listener) {
        observable = observable.doFinally(new Action() {
            @Override
            public void run() throws Exception {
                listener.onAction();
            }
        });
        return this;
    }

    @Override
    public void execute(DataActionListener<T> onData, DataActionListener<ApiError> onError) {
        // Listeners must be in place before subscribe, because a synchronous Observable can
        // deliver data during the subscribe call.
        dataListener = onData;
        errorListener = onError;
        subscription = observable
                .subscribe(
                        new Consumer<T>() {
                            @Override
                            public void accept(T t) {
                                BasicDataApiCall.this.onSuccess(t);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                BasicDataApiCall.this.onError(throwable);
                            }
                        });
    }

    @Override
    public Observable<T> getObservable() {
        return this.observable;
    }

    @Override
    public BasicDataApiCall<T> onSubscribe(final ActionListener listener) {
        // If subscribeOn is chained after this call, the listener runs on that scheduler's thread.
        observable = observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                listener.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicDataApiCall<T> subscribeOn(Scheduler scheduler) {
        observable = observable.subscribeOn(scheduler);
        return this;
    }
}
