/*
 * Process-wide cache holding the client's account information as one JSON string under the key
 * "account_information" in the shared preferences inherited from BasePreferences. save overwrites
 * it and clear removes it.
 */
package com.ixlera.sdk.core.persistence.manager;

import com.ixlera.sdk.BasePreferences;
import com.ixlera.sdk.GsonConfig;
import com.ixlera.sdk.client.model.GetAccountInformation;

/**
 * Cache of the client's account information (as JSON, in the SDK's shared preferences).
 */
public class CacheManager extends BasePreferences {

    private static CacheManager instance;

    /**
     * Lazily creates the single instance on first call and returns that same one afterwards.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void save(GetAccountInformation accountInformation) {
        // Serializes with the SDK's shared Gson and replaces any earlier entry. apply writes to
        // disk asynchronously, so the call returns before the write finishes.
        sharedPreferences.edit().putString("account_information", GsonConfig.getInstance().getGson().toJson(accountInformation)).apply();
    }

    public void clear() {
        sharedPreferences.edit().remove("account_information").apply();
    }
}
