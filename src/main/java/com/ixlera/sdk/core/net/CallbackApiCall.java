/*
 * Adds two callbacks to BasicApiCall: a SuccessListener that runs before the completion listener,
 * and an ApiErrorHandler that runs before the error listener.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.ApiErrorHandler;
import com.ixlera.sdk.SuccessListener;
import com.ixlera.sdk.error.ApiError;

import io.reactivex.rxjava3.core.Observable;

@SuppressWarnings("unused")
public class CallbackApiCall<T> extends BasicApiCall<T> {

    private final SuccessListener successListener;
    private final ApiErrorHandler errorHandler;

    public CallbackApiCall(Observable<T> observable, SuccessListener successListener, ApiErrorHandler errorHandler) {
        super(observable);
        this.successListener = successListener;
        this.errorHandler = errorHandler;
    }

    @Override
    protected void onSuccess(T res) {
        successListener.onSuccess();
        super.onSuccess(res);
    }

    @Override
    protected void onError(Throwable throwable) {
        // Builds its own ApiError, and the superclass builds another from the same throwable, so
        // the handler and the error listener get separate objects.
        ApiError error = new ApiError(throwable);
        errorHandler.onError(error);
        super.onError(throwable);
    }
}
