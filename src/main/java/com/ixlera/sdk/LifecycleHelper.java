package com.ixlera.sdk;

/**
 * Starts the client's periodic job: the token refresh worker, which notifies ModuleRegistry
 * listeners (a periodic push registration) each time it runs.
 */
public class LifecycleHelper {

    public void start() {
        new EventWorkScheduler().schedulePeriodicTokenRefresh();
    }
}
