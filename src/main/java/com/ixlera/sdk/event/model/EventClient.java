package com.ixlera.sdk.event.model;

import com.ixlera.sdk.ClientRecord;

import java.util.HashMap;

/**
 * The client data put on each tracked event: the stored client's uuid, when a client is stored.
 */
public class EventClient {

    private final String uuid;

    private EventClient(String uuid) {
        this.uuid = uuid;
    }

    public static EventClient from(ClientRecord client) {
        return new EventClient(client != null ? client.getUuid() : null);
    }

    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        if (uuid != null) {
            map.put("uuid", uuid);
        }
        return map;
    }
}
