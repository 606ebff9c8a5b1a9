package com.ixlera.sdk.event.persistence.sqllite;

import com.ixlera.sdk.event.Event;

/**
 * A stored event with its row id in the TrackerEvent table.
 */
public class DbEvent {
    private final long id;
    private final Event event;

    public DbEvent(long id, Event event) {
        this.id = id;
        this.event = event;
    }

    public long getId() {
        return id;
    }

    public Event getEvent() {
        return event;
    }
}
