package com.ixlera.sdk;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public final class Logger2 {

    private static final String TAG = "Ixlera";

    /** Verbose and debug lines are written only in debug mode. */
    private static boolean debugMode;

    private Logger2() {
    }

    public static void setDebugMode(boolean debugMode) {
        Logger2.debugMode = debugMode;
    }

    public static void log(String message) {
        if (debugMode) {
            Log.v(TAG, message);
        }
    }

    public static void debug(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
