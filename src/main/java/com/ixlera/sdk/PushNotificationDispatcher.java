/*
 * Fans out push notification click events to registered EventListener objects. getInstance creates
 * the single dispatcher and its listener list together. addListener registers each listener once.
 * The two dispatch methods build a metadata map for each listener and pass it to onEvent, with the
 * dispatcher as the source. Button clicks always carry the fixed push.button.click action plus the
 * button title, while plain clicks carry the caller's action and no title key.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.injector.net.model.Campaign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushNotificationDispatcher implements EventSource {

    private static volatile PushNotificationDispatcher instance;

    /**
     * Created together with the instance inside getInstance, so it exists whenever an instance
     * does.
     */
    private static List<EventListener> listeners;

    public static String KEY_ACTION = "ACTION_KEY";
    public static String KEY_TITLE = "TITLE_KEY";
    public static String KEY_PAYLOAD = "PAYLOAD_KEY";
    public static String KEY_HASH = "HASH_KEY";
    public static String KEY_ACTION_BUTTON_TITLE = "ACTION_BUTTON_TITLE_KEY";
    private static String PUSH_BUTTON_CLICK_ACTION = "push.button.click";

    public static PushNotificationDispatcher getInstance() {
        // Double-checked locking: the volatile field lets the outer check see a fully built
        // object, and the lock stops two threads from creating separate dispatchers and lists.
        if (instance == null) {
            synchronized (PushNotificationDispatcher.class) {
                if (instance == null) {
                    listeners = new ArrayList<>();
                    instance = new PushNotificationDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatchActionButtonClick(String actionButtonTitle, Campaign actionData, Map<String, String> payload) {
        for (EventListener listener : listeners) {
            // A fresh map is built for each listener, so a change one listener makes to its map
            // cannot affect what the next one receives; actionData must not be null.
            HashMap<String, Object> metadata = new HashMap<>();
            metadata.put(KEY_ACTION, PUSH_BUTTON_CLICK_ACTION);
            metadata.put(KEY_HASH, actionData.getHashId());
            metadata.put(KEY_TITLE, actionData.getTitle());
            metadata.put(KEY_ACTION_BUTTON_TITLE, actionButtonTitle);
            metadata.put(KEY_PAYLOAD, payload);
            listener.onEvent(this, metadata);
        }
    }

    public void addListener(EventListener listener) {
        // Duplicates are detected with equals, so a listener added twice is still notified once
        // per dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatchActionClick(String action, Campaign actionData, Map<String, String> payload) {
        for (EventListener listener : listeners) {
            HashMap<String, Object> metadata = new HashMap<>();
            metadata.put(KEY_ACTION, action);
            metadata.put(KEY_HASH, actionData.getHashId());
            metadata.put(KEY_TITLE, actionData.getTitle());
            metadata.put(KEY_PAYLOAD, payload);
            listener.onEvent(this, metadata);
        }
    }

    private PushNotificationDispatcher() {
        // Refuses a second construction once the instance exists.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
