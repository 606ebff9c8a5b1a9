package com.ixlera.sdk;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public final class Logger2 {

    private static final String TAG = "Ixlera";

    private Logger2() {
    }

    public static void log(String message) {
        Log.v(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
