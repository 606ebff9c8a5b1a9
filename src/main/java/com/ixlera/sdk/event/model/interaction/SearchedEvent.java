package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * {@code SearchedEvent} is sent with type "interaction" and action "client.searched"; the label and attributes are the caller's.
 */
public final class SearchedEvent extends Event {

    public SearchedEvent(String label, TrackerParams trackerParams) {
        super("interaction", "client.searched", label, trackerParams);
    }
}
