/*
 * Attached to an Application, it returns the current Activity and accepts UiStateListeners.
 */
package com.ixlera.sdk;

import android.app.Activity;
import android.app.Application;

/**
 * Tracks the current Activity.
 */
public interface ActivityTracker {
    void registerUiStateListener(UiStateListener listener);

    Activity getCurrentActivity();

    void attach(Application application);
}
