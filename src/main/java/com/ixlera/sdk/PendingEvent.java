package com.ixlera.sdk;

import java.util.HashMap;

/**
 * An event a listener received before it was ready, kept to be handled later: its source and
 * arguments.
 */
public class PendingEvent {

    private final EventSource source;
    private final HashMap<String, Object> params;

    public PendingEvent(EventSource source, HashMap<String, Object> params) {
        this.source = source;
        this.params = params;
    }

    public EventSource getSource() {
        return source;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
