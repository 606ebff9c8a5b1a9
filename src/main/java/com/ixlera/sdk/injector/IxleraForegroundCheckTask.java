/*
 * Runs on an AsyncTask background thread and yields true only when a running process named exactly
 * as the app's package has importance FOREGROUND; a null process list counts as background.
 */
package com.ixlera.sdk.injector;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Answers whether the app's process is in the foreground (importance FOREGROUND).
 */
public class IxleraForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Context... contexts) {
        // Only the first context is read, so execute must be given at least one.
        final Context context = contexts[0].getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Processes named with a ':' suffix after the package never match.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
