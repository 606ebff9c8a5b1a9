package com.ixlera.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import java.net.URI;

public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * The host of a URL, e.g. "https://api.example.com/v4/" gives "api.example.com".
     */
    public static String cutUrl(String url) {
        return URI.create(url).getHost();
    }

    /**
     * Whether the text is a web URL (as opposed to an app deep link such as "shop://cart").
     */
    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Opens the URL with the app that views it, in a new task.
     */
    public static void openURL(Context context, String url) {
        openDeepLink(context, url);
    }

    /**
     * An intent viewing the deep link within the given package, in a new task.
     */
    public static Intent createDeepLinkIntent(String deepLink, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * An intent viewing the URL with any app that handles it, in a new task.
     */
    public static Intent createOpenUrlIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Opens the link with the activity that handles it, in a new task.
     */
    public static void openDeepLink(Context context, String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
