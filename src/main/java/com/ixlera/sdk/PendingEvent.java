package com.ixlera.sdk;

import java.util.HashMap;

/**
 * An event a listener received before it was ready, kept to be handled later: its source and
 * arguments.
 */
public class PendingEvent {

    private final EventSource event;
    private final HashMap<String, Object> params;

    public PendingEvent(EventSource event, HashMap<String, Object> params) {
        this.event = event;
        this.params = params;
    }

    public EventSource getEvent() {
        return event;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
