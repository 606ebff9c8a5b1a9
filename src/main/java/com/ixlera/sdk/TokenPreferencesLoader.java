/*
 * Startup task that fills the token store from private shared preferences. It acts only when
 * constructed with the default state of -1. It then saves the stored API key, and saves the stored
 * token after parsing it from JSON with the SDK's Gson. Any other state makes execute do nothing.
 */
package com.ixlera.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.model.Token;

public class TokenPreferencesLoader extends StartupTask {

    private static int defaultState = -1;
    private String prefsName = "IxleraSDKPrefs";
    private String tokenKey = "client_token";
    private String apiKeyPrefKey = "client_api_key";
    private final TokenStore tokenStore;

    private int state;

    private void loadToken() {
        // Needs Ixlera's application context to be set before execute runs.
        SharedPreferences prefs = Ixlera.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Gson gson = GsonConfig.getInstance().getGson();
        String apiKey = prefs.getString(apiKeyPrefKey, null);
        // Saved even when absent, so a missing key writes null into the store.
        tokenStore.saveApiKey(apiKey);
        String tokenJson = prefs.getString(tokenKey, null);
        Token token = null;
        try {
            // A missing token string gives null from Gson, and malformed JSON is caught; either
            // way a null token is saved, which replaces any token in the store.
            token = gson.fromJson(tokenJson, Token.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        tokenStore.saveToken(token);
    }

    public TokenPreferencesLoader(int state) {
        this.tokenStore = SdkComponents.getTokenStore();
        this.state = state;
    }

    /**
     * Only state -1 counts as default; every other value makes execute skip loading.
     */
    public boolean isDefaultState() {
        return state == defaultState;
    }

    @Override
    public void execute() {
        if (isDefaultState()) {
            loadToken();
        }
    }
}
