package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.event.Event;

import java.util.HashMap;

/**
 * What the backend renders a dynamic variant with: the context the app gives and, when a tracked
 * event triggered the campaign, that event.
 */
public class RenderJinjaContext {

    @SerializedName("context")
    private HashMap<String, Object> context;
    @SerializedName("event")
    private Event event;

    public RenderJinjaContext(HashMap<String, Object> context) {
        this.context = context;
    }

    public RenderJinjaContext(HashMap<String, Object> context, Event event) {
        this.context = context;
        this.event = event;
    }

    public HashMap<String, Object> getContext() {
        return context;
    }

    public Event getEvent() {
        return event;
    }
}
