package com.ixlera.sdk;

/**
 * Told when an API call succeeded, before its completion listener.
 */
public interface SuccessListener {
    void onSuccess();
}
