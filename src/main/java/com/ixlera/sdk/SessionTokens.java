/*
 * Holds the mutable tokens and UUID of one client session; every field starts null except the UUID
 * passed to the constructor.
 */
package com.ixlera.sdk;

/**
 * Class responsible for keeping session tokens
 */
public final class SessionTokens {

    private String accessToken;
    private String refreshToken;
    private String uuid;
    private String idToken;

    public SessionTokens(String uuid) {
        this.uuid = uuid;
    }

    /**
     * True once setAccessToken has stored a non-null value; setting it back to null makes this
     * false again.
     */
    public boolean hasAccessToken() {
        return getAccessToken() != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean hasRefreshToken() {
        return getRefreshToken() != null;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Unlike the access and refresh tokens, the ID token has no has-check, so callers test this
     * getter for null.
     */
    public String getIdToken() {
        return idToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }
}
