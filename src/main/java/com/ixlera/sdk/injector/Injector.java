package com.ixlera.sdk.injector;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixlera.sdk.GsonConfig;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.listeners.OnLocationUpdateListener;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraNotification;

import java.util.Map;

/**
 * Entry point of the injector: shows the SDK's push messages as notifications on its channels.
 */
public abstract class Injector {

    private static String notificationDefaultChannelId;
    private static String notificationDefaultChannelName;
    private static String notificationHighPriorityChannelId;
    private static String notificationHighPriorityChannelName;

    /**
     * Keeps the notification channels the pushes are shown on.
     */
    public static void init(boolean automatic,
                            OnLocationUpdateListener locationUpdateListener,
                            String notificationDefaultChannelId,
                            String notificationDefaultChannelName,
                            String notificationHighPriorityChannelId,
                            String notificationHighPriorityChannelName) {
        Injector.notificationDefaultChannelId = notificationDefaultChannelId;
        Injector.notificationDefaultChannelName = notificationDefaultChannelName;
        Injector.notificationHighPriorityChannelId = notificationHighPriorityChannelId;
        Injector.notificationHighPriorityChannelName = notificationHighPriorityChannelName;
    }

    /**
     * Returns false, doing nothing, for a payload not issued by Ixlera. An Ixlera payload is shown
     * as a notification: its values become one JSON object, with values that hold a JSON object or
     * array taken as such (campaign, notification, buttons).
     */
    public static boolean handlePushPayload(Map<String, String> payload) {
        if (payload == null || !"Ixlera".equals(payload.get(IxleraPushKeys.ISSUER.getKey()))) {
            return false;
        }
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            json.add(entry.getKey(), toJsonElement(entry.getValue()));
        }
        Gson gson = GsonConfig.getInstance().getGson();
        IxleraNotification.createNotification(gson.toJson(json), payload, gson, Ixlera.getApplicationContext(),
                notificationDefaultChannelId, notificationDefaultChannelName,
                notificationHighPriorityChannelId, notificationHighPriorityChannelName);
        return true;
    }

    private static JsonElement toJsonElement(String value) {
        try {
            JsonElement element = JsonParser.parseString(value);
            if (element.isJsonObject() || element.isJsonArray()) {
                return element;
            }
        } catch (JsonParseException e) {
            // a plain string
        }
        return new JsonPrimitive(value);
    }
}
