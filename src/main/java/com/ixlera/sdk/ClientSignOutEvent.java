/*
 * Broadcasts session-end reasons to registered listeners through one lazily created instance.
 * getInstance must run before addListener or endSession, because it creates the shared listener
 * list inside the double-checked lock. endSession gives each listener its own map holding the
 * reason under REASON_KEY.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide source of "client signed out" events; each listener gets the
 * {@link ClientSessionEndReason} under {@link #REASON_KEY}.
 */
public class ClientSignOutEvent implements EventSource {
    public static final String REASON_KEY = "reason";

    private static volatile ClientSignOutEvent instance;
    private static List<EventListener> listeners;

    public static ClientSignOutEvent getInstance() {
        if (instance == null) {
            synchronized (ClientSignOutEvent.class) {
                if (instance == null) {
                    // A copy-on-write list lets listeners be added while endSession is iterating.
                    listeners = new CopyOnWriteArrayList<>();
                    instance = new ClientSignOutEvent();
                }
            }
        }
        return instance;
    }

    public void endSession(ClientSessionEndReason reason) {
        for (EventListener listener : listeners) {
            HashMap<String, Object> args = new HashMap<>();
            args.put(REASON_KEY, reason);
            listener.onEvent(this, args);
        }
    }

    public void addListener(EventListener listener) {
        // Registers a listener at most once, comparing by equals.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private ClientSignOutEvent() {
    }
}
