package com.ixlera.sdk;

/**
 * Gets the result of a successful API call, before its data listener.
 */
public interface SuccessDataListener<T> {
    void onSuccess(T data);
}
