package com.ixlera.sdk.event.model.session;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * {@code RegisteredEvent} is sent with type "session" and action "client.registered"; the label and attributes are the caller's.
 */
public final class RegisteredEvent extends Event {

    public RegisteredEvent(String label, TrackerParams trackerParams) {
        super("session", "client.registered", label, trackerParams);
    }
}
