/*
 * Gson target for a sign-in or token exchange answer. It holds the auth token with its expiration,
 * the realm (JSON key "rlm"), the origin, the custom id and the client id. It is filled only by
 * deserialization and read through getters.
 */
package com.ixlera.sdk.core.net.api.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The SDK server's answer to a sign-in or token exchange.
 */
public class SignInResponse {
    /**
     * The JSON key is "token" while the field is authToken; it stays null when the answer lacks
     * that key.
     */
    @SerializedName("token")
    private String authToken;
    /**
     * As a primitive long, this reads 0 when the answer has no "expiration" key, so a caller
     * cannot tell a missing value from zero.
     */
    @SerializedName("expiration")
    private long expirationTime;
    @SerializedName("rlm")
    private String realm;
    @SerializedName("origin")
    private String origin;
    @SerializedName("customId")
    private String customId;
    @SerializedName("clientId")
    private String clientId;

    public String getAuthToken() {
        return authToken;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getRealm() {
        return realm;
    }

    public String getOrigin() {
        return origin;
    }

    public String getCustomId() {
        return customId;
    }

    public String getClientId() {
        return clientId;
    }
}
