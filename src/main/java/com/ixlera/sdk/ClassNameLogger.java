/*
 * Static wrappers over android.util.Log that tag each message with the simple class name of the
 * given owner object, at verbose, debug, warning or error level.
 */
package com.ixlera.sdk;

import android.util.Log;

/**
 * Logs under the class name of the object that logs.
 */
public final class ClassNameLogger {

    private ClassNameLogger() {
    }

    public static void log(Object owner, String message) {
        // An anonymous class has an empty simple name, so its messages get an empty tag.
        Log.v(owner.getClass().getSimpleName(), message);
    }

    public static void debug(Object owner, String message) {
        Log.d(owner.getClass().getSimpleName(), message);
    }

    public static void logWarning(Object owner, String message) {
        Log.w(owner.getClass().getSimpleName(), message);
    }

    public static void error(Object owner, String message) {
        Log.e(owner.getClass().getSimpleName(), message);
    }
}
