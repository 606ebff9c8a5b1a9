package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * {@code SharedEvent} is sent with type "interaction" and action "client.shared"; the label and attributes are the caller's.
 */
public final class SharedEvent extends Event {

    public SharedEvent(String label, TrackerParams trackerParams) {
        super("interaction", "client.shared", label, trackerParams);
    }
}
