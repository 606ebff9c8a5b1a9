/*
 * Wraps an RxJava Observable as a call that reports only success or failure, not the emitted data.
 * doFinally, onSubscribe and subscribeOn each replace the held Observable with a decorated one and
 * return this, so they take effect only when chained before execute, in the order they are called.
 * execute subscribes and stores the two listeners that the protected onSuccess and onError hooks
 * invoke; subclasses override those hooks to add listeners.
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
public class BasicApiCall<T> implements IApiCall<T> {

    private Observable<T> observable;
    private ActionListener completionListener;
    private DataActionListener<ApiError> errorListener;
    private Disposable subscription;

    public BasicApiCall(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * Runs once per emitted item, so a stream that completes without emitting never calls the
     * completion listener.
     */
    protected void onSuccess(T res) {
        completionListener.onAction();
    }

    /**
     * Wraps the throwable in a fresh ApiError for the error listener.
     */
    protected void onError(Throwable throwable) {
        ApiError error = new ApiError(throwable);
        errorListener.onDataAction(error);
    }

    @Override
    public void cancel() {
        // Disposes the Disposable kept by the latest execute; since each execute replaces it, only
        // that subscription is cancelled.
        DisposableUtils.dispose(subscription);
    }

    @Override
    public BasicApiCall<T> doFinally(final ActionListener listener) {
        observable = observable.doFinally(new Action() {
            @Override
            public void run() throws Exception {
                listener.onAction();
            }
        });
        return this;
    }

    @Override
    public void execute(ActionListener onCompletion, DataActionListener<ApiError> onError) {
        // Listeners are stored before subscribing because a synchronous Observable may emit or
        // fail during subscribe itself.
        completionListener = onCompletion;
        errorListener = onError;
        subscription = observable
                .subscribe(
                        new Consumer<T>() {
                            @Override
                            public void accept(T t) {
                                BasicApiCall.this.onSuccess(t);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                BasicApiCall.this.onError(throwable);
                            }
                        });
    }

    @Override
    public Observable<T> getObservable() {
        return this.observable;
    }

    @Override
    public BasicApiCall<T> onSubscribe(final ActionListener listener) {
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
    public BasicApiCall<T> subscribeOn(Scheduler scheduler) {
        observable = observable.subscribeOn(scheduler);
        return this;
    }
}
