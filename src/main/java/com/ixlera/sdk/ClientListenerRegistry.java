/*
 * Lazily created singleton that holds EventListeners and calls each one with itself as the source
 * and a new empty map. Creation uses double-checked locking on the class, with the instance field
 * volatile.
 */
package com.ixlera.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClientListenerRegistry implements EventSource {
    private static volatile ClientListenerRegistry instance = null;
    private static List<EventListener> listeners = null;

    public static ClientListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ClientListenerRegistry.class) {
                if (instance == null) {
                    // The listener list is created together with the first instance.
                    // getInstance must therefore be called before addListener or
                    // notifyListeners, or the list is still null.
                    listeners = new ArrayList<>();
                    instance = new ClientListenerRegistry();
                }
            }
        }
        return instance;
    }

    public void notifyListeners() {
        for (EventListener listener : listeners) {
            // Each listener gets its own new map, so changes one listener makes to it are not seen
            // by the next.
            HashMap<String, Object> data = new HashMap<>();
            listener.onEvent(this, data);
        }
    }

    public void addListener(EventListener listener) {
        // A listener already present by equals is skipped, so it is notified once per call.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private ClientListenerRegistry() {
        // Refuses a second construction once the instance exists.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
