package com.ixlera.sdk.event.model;

import com.ixlera.sdk.event.Event;

import java.util.HashMap;

/**
 * {@code RecognizeClientEvent} is sent with type "session" and action "client.recognized"; its
 * attributes are the identifiers the client was recognized by (email, customIdentify).
 */
public final class RecognizeClientEvent extends Event {

    public RecognizeClientEvent(HashMap<String, Object> params) {
        super("session", "client.recognized", "Client recognized", params);
    }
}
