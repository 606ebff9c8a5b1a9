/*
 * Holds the notification part of a push as read by Gson from JSON. Any field may be absent, and
 * each getter has a has-check to call before reading it.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.push.model.notification.Priority;

/**
 * The notification part of a push: title, body, image (URL or drawable name), priority, sound
 * (raw resource name) and tap action; each may be missing.
 */
public class ComplexNotification {

    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("icon")
    private String icon;
    @SerializedName("priority")
    private Priority priority;
    @SerializedName("sound")
    private String sound;
    @SerializedName("action")
    private Action action;

    public String getTitle() {
        return title;
    }

    /**
     * Only null counts as missing here, so an empty title still passes, unlike icon and sound.
     */
    public boolean hasTitle() {
        return title != null;
    }

    public String getBody() {
        return body;
    }

    public boolean hasBody() {
        return body != null;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * An empty icon name counts as missing, just as null does.
     */
    public boolean hasIcon() {
        return icon != null && !icon.isEmpty();
    }

    public Priority getPriority() {
        return priority;
    }

    /**
     * Null when the JSON has no priority, and also when Gson cannot match the value to an enum
     * constant.
     */
    public boolean hasPriority() {
        return priority != null;
    }

    public String getSound() {
        return sound;
    }

    public boolean hasSound() {
        // An empty sound name counts as missing, as with the icon.
        return sound != null && !sound.isEmpty();
    }

    public Action getAction() {
        return action;
    }

    public boolean hasAction() {
        return action != null;
    }
}
