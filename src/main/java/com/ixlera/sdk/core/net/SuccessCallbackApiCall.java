/*
 * Runs a SuccessListener before the inherited completion listener each time the wrapped Observable
 * emits an item; errors pass through BasicApiCall unchanged.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.SuccessListener;

import io.reactivex.rxjava3.core.Observable;

@SuppressWarnings("unused")
public class SuccessCallbackApiCall<T> extends BasicApiCall<T> {

    private final SuccessListener successListener;

    public SuccessCallbackApiCall(Observable<T> observable, SuccessListener successListener) {
        super(observable);
        this.successListener = successListener;
    }

    @Override
    protected void onSuccess(T res) {
        successListener.onSuccess();
        super.onSuccess(res);
    }
}
