package com.ixlera.sdk;

/**
 * Uncaught exception handler installed by Ixlera when crash handling is enabled: logs the crash
 * and passes it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.error("Uncaught exception in " + thread.getName() + ": " + throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
