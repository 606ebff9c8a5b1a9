/*
 * Contract for an API call that hands the caller its T through execute's onData, or an ApiError
 * through onError. getObservable exposes the same stream, and doFinally, onSubscribe and
 * subscribeOn return the call, so they chain before execute.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * An API call whose caller gets the returned data, or the error.
 */
public interface IDataApiCall<T> {
    void cancel();

    IDataApiCall<T> doFinally(ActionListener listener);

    void execute(DataActionListener<T> onData, DataActionListener<ApiError> onError);

    Observable<T> getObservable();

    IDataApiCall<T> onSubscribe(ActionListener listener);

    IDataApiCall<T> subscribeOn(Scheduler scheduler);
}
