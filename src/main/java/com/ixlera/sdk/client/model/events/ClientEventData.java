package com.ixlera.sdk.client.model.events;

import java.util.Date;
import java.util.HashMap;

/**
 * One of the client's events as the events call returns it: the fields of an event as the SDK
 * sends it (com.ixlera.sdk.event.Event).
 */
public class ClientEventData {
    private String type;
    private String action;
    private String label;
    private HashMap<String, Object> params;
    private HashMap<String, Object> clientParams;
    private Date eventTime;
    private String sessionId;
    private String clientId;

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public HashMap<String, Object> getClientParams() {
        return clientParams;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getClientId() {
        return clientId;
    }
}
