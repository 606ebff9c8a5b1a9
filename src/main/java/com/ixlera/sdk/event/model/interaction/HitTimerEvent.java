package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * {@code HitTimerEvent} is sent with type "interaction" and action "client.hitTimer"; the label and attributes are the caller's.
 */
public final class HitTimerEvent extends Event {

    public HitTimerEvent(String label, TrackerParams trackerParams) {
        super("interaction", "client.hitTimer", label, trackerParams);
    }
}
