package com.ixlera.sdk;

import android.util.Log;

/**
 * Logs a message under the class name of the object that logs it, or under a given tag.
 */
public final class Logger {

    private Logger() {
    }

    /** A String owner is taken as the tag itself. */
    public static void log(Object owner, String message) {
        Log.d(owner instanceof String ? (String) owner : owner.getClass().getSimpleName(), message);
    }

    /** A debug line under the SDK's tag. */
    public static void b(String message) {
        Log.d("Ixlera", message);
    }
}
