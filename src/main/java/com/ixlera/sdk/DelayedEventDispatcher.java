/*
 * Single dispatcher that delivers a key/data pair to every registered listener, each getting its
 * own one-entry map. When no listener is registered at dispatch time, delivery is retried once,
 * one second later, on a new scheduler thread. If there is still no listener then, the event is
 * dropped.
 */
package com.ixlera.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DelayedEventDispatcher implements EventSource {
    private static volatile DelayedEventDispatcher instance;
    /**
     * Created inside getInstance, so getInstance must run before dispatch or addListener.
     * Copy-on-write lets listeners be added while a dispatch is iterating.
     */
    private static List<EventListener> listeners;
    public static DelayedEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (DelayedEventDispatcher.class) {
                if (instance == null) {
                    DelayedEventDispatcher.listeners = new CopyOnWriteArrayList<EventListener>();
                    instance = new DelayedEventDispatcher();
                }
            }
        }
        return instance;
    }
    public void dispatch(String key, Object data) {
        // With no listeners registered yet, try again after a delay
        if (DelayedEventDispatcher.listeners.isEmpty()) {
            dispatchDelayed(key, data);
        } else {
            for (EventListener listener : DelayedEventDispatcher.listeners) {
                // A new map for each listener keeps one listener's changes out of another's
                // payload.
                HashMap<String, Object> json = new HashMap<String, Object>();
                json.put(key, data);
                listener.onEvent(this, json);
            }
        }
    }
    public void dispatchDelayed(String key, Object data) {
        // Each delayed dispatch gets its own executor; calling shutdown() after schedule still
        // lets the pending task run, and then the thread ends.
        ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
        ses.schedule(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : DelayedEventDispatcher.listeners) {
                    HashMap<String, Object> json = new HashMap<String, Object>();
                    json.put(key, data);
                    listener.onEvent(DelayedEventDispatcher.this, json);
                }
            }
        }, 1, TimeUnit.SECONDS);
        ses.shutdown();
    }
    public void addListener(EventListener listener) {
        // Duplicates, by equals, are ignored, so each listener is called once per event.
        if (!DelayedEventDispatcher.listeners.contains(listener)) {
            DelayedEventDispatcher.listeners.add(listener);
        }
    }
    private DelayedEventDispatcher() {
        // Rejects a second construction, for example through reflection, once the instance exists.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
