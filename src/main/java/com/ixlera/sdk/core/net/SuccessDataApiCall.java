/*
 * Hands each emitted value first to a SuccessDataListener, then to the data listener given to
 * execute; errors pass through BasicDataApiCall unchanged.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.SuccessDataListener;

import io.reactivex.rxjava3.core.Observable;

@SuppressWarnings("unused")
public class SuccessDataApiCall<T> extends BasicDataApiCall<T> {

    private final SuccessDataListener<T> successListener;

    public SuccessDataApiCall(Observable<T> observable, SuccessDataListener<T> successListener) {
        super(observable);
        this.successListener = successListener;
    }

    @Override
    protected void onSuccess(T res) {
        successListener.onSuccess(res);
        super.onSuccess(res);
    }
}
