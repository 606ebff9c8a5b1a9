/*
 * Mutable holder for a sign-in's token, expiry and identity fields. saveSession overwrites all six
 * fields at once and returns the same object, so a caller can fill it and pass it on in one
 * expression; until then the strings are null and the expiry is 0.
 */
package com.ixlera.sdk;

/**
 * The session data a sign-in answered with; saveSession fills it and returns it.
 */
public class AuthSession {
    private String authToken;
    private long expirationTime;
    private String realm;
    private String origin;
    private String customId;
    private String clientId;

    public AuthSession saveSession(String authToken, long expirationTime, String realm, String origin, String customId, String clientId) {
        this.authToken = authToken;
        this.expirationTime = expirationTime;
        this.realm = realm;
        this.origin = origin;
        this.customId = customId;
        this.clientId = clientId;
        return this;
    }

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
