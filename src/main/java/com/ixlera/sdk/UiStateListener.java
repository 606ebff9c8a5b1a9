package com.ixlera.sdk;

/**
 * Told when the app's activities come to the foreground or all go to the background.
 */
public interface UiStateListener {
    void onForeground();

    void onBackground();
}
