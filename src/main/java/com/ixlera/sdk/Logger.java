package com.ixlera.sdk;

import android.util.Log;

/**
 * Logs a message under the class name of the object that logs it, or under a given tag.
 * The SDK's log, under one tag.
 */
public final class Logger {

    private static final String TAG = "Ixlera";

    /** Verbose and debug lines are written only in debug mode. */
    private static boolean debugMode;

    private Logger() {
    }

    /** A String owner is taken as the tag itself. */
    public static void log(Object owner, String message) {
        Log.d(owner instanceof String ? (String) owner : owner.getClass().getSimpleName(), message);
    }

    /** A debug line under the SDK's tag. */
    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void setDebugMode(boolean debugMode) {
        Logger.debugMode = debugMode;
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
