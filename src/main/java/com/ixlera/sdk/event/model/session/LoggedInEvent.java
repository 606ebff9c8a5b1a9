package com.ixlera.sdk.event.model.session;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * {@code LoggedInEvent} is sent with type "session" and action "client.loggedIn"; the label and attributes are the caller's.
 */
public final class LoggedInEvent extends Event {

    public LoggedInEvent(String label, TrackerParams trackerParams) {
        super("session", "client.loggedIn", label, trackerParams);
    }
}
