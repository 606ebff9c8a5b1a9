package com.ixlera.sdk;

import java.util.HashMap;

/**
 * Receives the events of an {@link EventSource}; args carries the event's data and may be null.
 */
public interface EventListener {
    void onEvent(EventSource notifier, HashMap<String, Object> args);
}
