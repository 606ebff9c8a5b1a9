package com.ixlera.sdk;

/**
 * Holds the ids of the SDK's notification channels: the default channel and the high priority
 * one that serves as fallback. The channels themselves are created when a notification is shown.
 */
public class NotificationChannelManager {

    private static final NotificationChannelManager instance = new NotificationChannelManager();

    private String channelId;
    private String fallbackChannelId;

    public static NotificationChannelManager getInstance() {
        return instance;
    }

    public void setChannelIds(String defaultChannelId, String highPriorityChannelId) {
        this.channelId = defaultChannelId;
        this.fallbackChannelId = highPriorityChannelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getFallbackChannelId() {
        return fallbackChannelId;
    }
}
