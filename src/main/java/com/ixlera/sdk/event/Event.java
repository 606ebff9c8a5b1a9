package com.ixlera.sdk.event;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * An analytics event: its type, action and label, its attributes, and the client data and time
 * added when it is tracked. Two events are equal when all of these are.
 */
public abstract class Event {

    private final String type;
    private final String action;
    private final String label;
    private final HashMap<String, Object> params;
    private HashMap<String, Object> clientParams;
    private Date eventTime;
    private String sessionId;
    private String clientId;

    protected Event(String type, String action, String label, TrackerParams trackerParams) {
        this(type, action, label, trackerParams != null ? trackerParams.getParams() : new HashMap<String, Object>());
    }

    protected Event(String type, String action, String label, HashMap<String, Object> params) {
        this.type = type;
        this.action = action;
        this.label = label;
        this.params = params != null ? params : new HashMap<String, Object>();
    }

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

    public void setClientParams(HashMap<String, Object> clientParams) {
        this.clientParams = clientParams;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Hooks the dispatcher calls, in this order, before an event is sent or stored; subclasses
     * that hold data outside the attributes put it there. The base event has nothing to add.
     */
    public void prepareParams() {
    }

    public void completeParams() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        Event other = (Event) o;
        return Objects.equals(type, other.type)
                && Objects.equals(action, other.action)
                && Objects.equals(label, other.label)
                && Objects.equals(params, other.params)
                && Objects.equals(clientParams, other.clientParams)
                && Objects.equals(eventTime, other.eventTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, action, label, params, clientParams, eventTime);
    }

    @Override
    public String toString() {
        return "Event{type=" + type + ", action=" + action + ", label=" + label + ", params=" + params
                + ", eventTime=" + eventTime + "}";
    }
}
