/*
 * Lazily created singleton holding a list of listeners; notifyListeners calls each registered
 * listener with this registry as source and a fresh empty map. The list is created inside
 * getInstance, so getInstance must be called before addListener or notifyListeners.
 */
package com.ixlera.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListenerRegistry implements EventSource{
    private static volatile ListenerRegistry instance;
    private static List<EventListener> listeners;

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    listeners = new ArrayList<>();
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    public void notifyListeners() {
        for (EventListener listener : listeners) {
            listener.onEvent(this, new HashMap<>());
        }
    }

    public void addListener(EventListener listener) {
        // contains compares with equals, so registering the same listener twice keeps a single
        // entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private ListenerRegistry() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
