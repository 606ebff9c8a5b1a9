package com.ixlera.sdk.event;

import android.app.Application;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.types.enums.HostApplicationType;

/**
 * Static entry point for event tracking. send stores an event and lets it go out in a batch;
 * sendImmediately posts it at once; flush sends the stored events now. Calls before init throw
 * NullPointerException.
 */
public abstract class Tracker {

    private static EventDispatcher dispatcher;

    public static void init(String applicationId, HostApplicationType hostApplicationType, String hostApplicationSDKPluginVersion, Application application) {
        dispatcher = new EventDispatcher(hostApplicationType);
    }

    /**
     * Events are dropped while tracking is disabled in the settings.
     */
    public static void send(Event event) {
        if (Ixlera.settings.tracker.tracking.enabled) {
            dispatcher.trackEvent(event);
        }
    }

    public static IApiCall sendImmediately(Event event) {
        return dispatcher.sendEvent(event);
    }

    public static void flush() {
        dispatcher.flush();
    }
}
