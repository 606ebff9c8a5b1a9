/*
 * Single notifier that calls every registered listener with itself as the source and a null
 * payload. Listeners learn only that something happened, not what.
 */
package com.ixlera.sdk;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher implements EventSource {
    private static volatile EventDispatcher instance;
    private static List<EventListener> listeners;
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    // A plain ArrayList: a listener must not be added from inside notifyListeners,
                    // or iteration fails.
                    EventDispatcher.listeners = new ArrayList<EventListener>();
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }
    public void notifyListeners() {
        for (EventListener listener : EventDispatcher.listeners) {
            listener.onEvent(this, null);
        }
    }
    public void addListener(EventListener listener) {
        if (!EventDispatcher.listeners.contains(listener)) {
            EventDispatcher.listeners.add(listener);
        }
    }
    private EventDispatcher() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
