/*
 * Static helpers that read device and app facts, most of them through Ixlera's application
 * context, which must be set first. They cover app name, package and version, Android ID, screen
 * size, notification and background-restriction status, and device and push-service labels.
 * DeviceProperties gathers several of these values.
 */
package com.ixlera.sdk;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.MessagingServiceType;

import java.util.Locale;
import java.util.Objects;

public class DeviceInfoUtils {
    /**
     * From Android O, notifications count as off when the manager is missing, when app
     * notifications are off, or when the SDK's main or fallback channel has importance NONE; other
     * channels don't matter. Before O, only the app-level switch is checked. Example: app
     * notifications enabled but the fallback channel at IMPORTANCE_NONE gives false, so
     * getNotificationsStatus reports "disabled".
     */
    private static boolean areAppNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) Ixlera.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) return false;

            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }
            for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
                if ((Objects.equals(NotificationChannelManager.getInstance().getChannelId(), channel.getId()) ||
                        Objects.equals(NotificationChannelManager.getInstance().getFallbackChannelId(), channel.getId()))
                        && channel.getImportance() == android.app.NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
        } else {
            return NotificationManagerCompat.from(Ixlera.getApplicationContext()).areNotificationsEnabled();
        }
        return true;
    }

    public interface DeviceProperties {
        /**
         * Interface fields are implicitly static and final, so these values are computed once,
         * when DeviceProperties is first initialized. A later change, such as notifications being
         * turned off, is not reflected.
         */
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String deviceType = DeviceInfoUtils.getDeviceType();
        String messagingServiceName = DeviceInfoUtils.getMessagingServiceName();
        String osVersion = Build.VERSION.RELEASE;
        String language = Locale.getDefault().getLanguage();
        String notificationsStatus = DeviceInfoUtils.getNotificationsStatus();
    }

    public static String getAppVersionName() {
        try {
            // Any lookup failure, such as an unknown package name, is returned as null.
            PackageInfo pInfo = Ixlera.getApplicationContext().getPackageManager().getPackageInfo(Ixlera.getApplicationContext().getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionCode() {
        try {
            PackageInfo pInfo = Ixlera.getApplicationContext().getPackageManager().getPackageInfo(Ixlera.getApplicationContext().getPackageName(), 0);
            // Appending "" turns a versionCode of 42 into "42".
            return pInfo.versionCode + "";
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAndroidId() {
        // Reads ANDROID_ID from the secure settings.
        return Settings.Secure.getString(Ixlera.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * HMS gives "harmony_os"; GMS, any other type and null all give "android".
     */
    private static String getMessagingServiceName() {
        MessagingServiceType messagingService = Ixlera.getMessagingService();
        if (messagingService != null) {
            if (messagingService == MessagingServiceType.GMS) {
                return "android";
            } else if (messagingService == MessagingServiceType.HMS) {
                return "harmony_os";
            }
        }
        return "android";
    }

    private static String getDeviceType() {
        // A true value in the isTablet boolean resource gives TABLET; otherwise the result is
        // SMARTPHONE.
        if (Ixlera.getApplicationContext().getResources().getBoolean(R.bool.isTablet)) {
            return "TABLET";
        }
        return "SMARTPHONE";
    }

    /**
     * When the window manager or the default display is null, the Point stays at (0, 0).
     */
    public static Point getScreenSize() {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) Ixlera.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();

            if (display != null) {
                display.getSize(point);
            }
        }

        return point;
    }

    public static String getNotificationsStatus() {
        if (areAppNotificationsEnabled()) {
            return "enabled";
        } else {
            return "disabled";
        }
    }

    public static boolean isBackgroundRestricted() {
        // Background restriction exists from Android P on; earlier versions report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ActivityManager activityManager =
                    (ActivityManager) Ixlera.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            return activityManager.isBackgroundRestricted();
        } else {
            return false;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label has no string resource, so the raw nonLocalizedLabel is
        // used instead.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
