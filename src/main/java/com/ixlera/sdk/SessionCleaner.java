package com.ixlera.sdk;

import com.ixlera.sdk.core.persistence.manager.CacheManager;

/**
 * Clears what the SDK stores for the current client.
 */
public class SessionCleaner {

    /**
     * The session (its token) and the cached account information; the stored client record with
     * its uuid stays, so the uuid the caller set is the client's.
     */
    public void clearSessionData() {
        AppInfo.getAccountManager().clearSession();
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
