package com.ixlera.sdk.event.model.session;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * {@code LoggedOutEvent} is sent with type "session" and action "client.loggedOut"; the label and attributes are the caller's.
 */
public final class LoggedOutEvent extends Event {

    public LoggedOutEvent(String label, TrackerParams trackerParams) {
        super("session", "client.loggedOut", label, trackerParams);
    }
}
