package com.ixlera.sdk.injector.net.model.push.model.notification;

import androidx.core.app.NotificationCompat;

/**
 * Priority of a push; NORMAL and UNKNOWN go to the default channel, HIGH to the high-priority one.
 */
public enum Priority {
    UNKNOWN(NotificationCompat.PRIORITY_DEFAULT),
    NORMAL(NotificationCompat.PRIORITY_DEFAULT),
    HIGH(NotificationCompat.PRIORITY_HIGH);

    private final int priorityValue;

    Priority(int priorityValue) {
        this.priorityValue = priorityValue;
    }

    public int getPriorityValue() {
        return priorityValue;
    }
}
