package com.ixlera.sdk;

/**
 * Told when a step of the SDK initialisation fails.
 */
public interface InitializationErrorListener {
    void onInitializationFailed();
}
