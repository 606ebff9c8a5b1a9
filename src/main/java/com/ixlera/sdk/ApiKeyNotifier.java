/*
 * Lazily created singleton that keeps a shared list of event listeners and, one second after
 * notifyListenersDelayed is called, hands each listener a new map holding the given API key under
 * API_KEY_NAME. The listener list is created only inside getInstance, so getInstance must run
 * before addListener or any notification.
 */
package com.ixlera.sdk;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApiKeyNotifier implements EventSource {
    private static volatile ApiKeyNotifier instance;
    public static String API_KEY_NAME = "NEW_API_KEY";
    private static List<EventListener> listeners;

    public static ApiKeyNotifier getInstance() {
        if (instance == null) {
            synchronized (ApiKeyNotifier.class) {
                if (instance == null) {
                    listeners = new ArrayList<>();
                    instance = new ApiKeyNotifier();
                }
            }
        }
        return instance;
    }

    public void addListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * with a prepared Looper, and listeners then run on that same thread after 1000 ms.
     */
    public void notifyListenersDelayed(String apiKey) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put(API_KEY_NAME, apiKey);
                        listener.onEvent(ApiKeyNotifier.getInstance(), data);
                }
            }
        }, 1000);
    }

    private ApiKeyNotifier() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }


}
