package com.ixlera.sdk.client.model.client;

import java.util.HashMap;

/**
 * A client's custom attributes; only the properties map is sent.
 */
public class Attributes {
    private final HashMap<String, Object> properties = new HashMap<>();

    public HashMap<String, Object> getProperties() {
        return properties;
    }
}
