package com.ixlera.sdk.core.listeners;

/**
 * Told that something happened, without data.
 */
public interface ActionListener {
    void onAction();
}
