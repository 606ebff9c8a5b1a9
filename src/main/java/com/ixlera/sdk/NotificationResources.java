package com.ixlera.sdk;

/**
 * Resources pushes are shown with: the app's launcher icon as the small icon and its primary color.
 */
public final class NotificationResources {

    private NotificationResources() {
    }

    public static int getNotificationIconResId() {
        return R.mipmap.ic_launcher;
    }

    public static int getNotificationColorResId() {
        return R.color.colorPrimary;
    }
}
