/*
 * Contract for an API call whose caller learns only of completion or an ApiError through execute,
 * while getObservable exposes the Observable of T. doFinally, onSubscribe and subscribeOn return
 * the call, so they chain before execute.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * An API call whose caller is told only of completion or error.
 */
public interface IApiCall<T> {
    void cancel();

    IApiCall<T> doFinally(ActionListener listener);

    /**
     * Exactly one of the listeners is told, by the contract's shape: completion carries no data,
     * and an error carries the ApiError.
     */
    void execute(ActionListener onCompletion, DataActionListener<ApiError> onError);

    Observable<T> getObservable();

    IApiCall<T> onSubscribe(ActionListener listener);

    IApiCall<T> subscribeOn(Scheduler scheduler);
}
