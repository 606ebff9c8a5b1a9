/*
 * Lazily created singleton that signals every registered listener with an empty data map, using
 * itself as the event source.
 */
package com.ixlera.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ModuleRegistry implements EventSource {
    private static volatile ModuleRegistry instance;
    private static List<EventListener> listeners;

    public static ModuleRegistry getInstance() {
        if (instance == null) {
            synchronized (ModuleRegistry.class) {
                if (instance == null) {
                    // CopyOnWriteArrayList makes notifyListeners iterate over a snapshot, so a
                    // listener that registers another one inside onEvent causes no
                    // ConcurrentModificationException; the new listener is called only from the
                    // next notification.
                    listeners = new CopyOnWriteArrayList<>();
                    instance = new ModuleRegistry();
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
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private ModuleRegistry() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
