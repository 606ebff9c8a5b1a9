// Stand-in for com.facebook.android:facebook-core's FacebookSdk (served, but its start-up fetches the app's
// settings from Facebook's servers): it keeps the app id that the manifest gives and the app's context.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FacebookSdk {
    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    private static volatile Context applicationContext;
    private static volatile String applicationId;

    private FacebookSdk() {}

    /** Reads the app id from the manifest's meta-data, as the served SDK does; none is an error. */
    public static synchronized void sdkInitialize(Context context) {
        Context app = context.getApplicationContext();
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            applicationId = meta == null ? null : meta.getString(APPLICATION_ID_PROPERTY);
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
        if (applicationId == null || applicationId.isEmpty())
            throw new FacebookException("A valid Facebook app id must be set in the AndroidManifest.xml.");
        applicationContext = app;
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        checkInitialized();
        return applicationContext;
    }

    public static String getApplicationId() {
        checkInitialized();
        return applicationId;
    }

    static void checkInitialized() {
        if (!isInitialized())
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
    }
}
