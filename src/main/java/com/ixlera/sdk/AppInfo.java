/*
 * Lazily creates one AccountManager on the first request and returns that same instance on every
 * later call; synchronized guards its creation.
 */
package com.ixlera.sdk;

/**
 * Holds the SDK's process-wide client session.
 */
public final class AppInfo {

    private static AccountManager accountManager;

    private AppInfo() {
    }

    public static synchronized AccountManager getAccountManager() {
        if (accountManager == null) {
            accountManager = new AccountManager();
        }
        return accountManager;
    }
}
