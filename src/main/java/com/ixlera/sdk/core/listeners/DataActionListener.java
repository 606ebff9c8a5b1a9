package com.ixlera.sdk.core.listeners;

/**
 * Told that something happened, with its data.
 */
public interface DataActionListener<T> {
    void onDataAction(T data);
}
