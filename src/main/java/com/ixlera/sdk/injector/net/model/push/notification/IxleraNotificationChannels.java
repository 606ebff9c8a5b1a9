package com.ixlera.sdk.injector.net.model.push.notification;

import android.app.NotificationChannel;

import com.ixlera.sdk.injector.net.model.push.model.notification.Priority;

/**
 * The default and the high-priority channel a push may be posted on.
 */
public class IxleraNotificationChannels {

    private final NotificationChannel defaultNotificationChannel;
    private final NotificationChannel highPriorityNotificationChannel;

    public IxleraNotificationChannels(NotificationChannel defaultNotificationChannel, NotificationChannel highPriorityNotificationChannel) {
        this.defaultNotificationChannel = defaultNotificationChannel;
        this.highPriorityNotificationChannel = highPriorityNotificationChannel;
    }

    public NotificationChannel getDefaultNotificationChanel() {
        return defaultNotificationChannel;
    }

    public NotificationChannel getHighPriorityNotificationChannel() {
        return highPriorityNotificationChannel;
    }

    /**
     * The default channel for a missing, UNKNOWN or NORMAL priority, the high-priority one otherwise.
     */
    public NotificationChannel getCurrentChannel(Priority priority) {
        return (priority == null || priority == Priority.UNKNOWN || priority == Priority.NORMAL)
                ? defaultNotificationChannel : highPriorityNotificationChannel;
    }
}
