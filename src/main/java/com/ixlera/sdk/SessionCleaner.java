package com.ixlera.sdk;

import com.ixlera.sdk.core.persistence.manager.CacheManager;

/**
 * Clears what the SDK stores for the current client.
 */
public class SessionCleaner {

    /**
     * The client data (token, stored client record with its uuid) and the cached account
     * information.
     */
    public void clearSessionData() {
        AppInfo.getAccountManager().clear();
        CacheManager.getInstance().clear();
    }

    /**
     * The session data and the push registration hash, so the device registers again.
     */
    public void clearAllData() {
        clearSessionData();
        RegisterForPushPrefs.getInstance().clear();
    }
}
