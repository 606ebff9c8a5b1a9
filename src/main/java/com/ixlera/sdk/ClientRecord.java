/*
 * Pairs a Client row id with its SessionTokens and exposes the token fields under the table's
 * column names, reading and writing through to that one SessionTokens object.
 */
package com.ixlera.sdk;

public class ClientRecord {

    private final long rowId;
    private final SessionTokens data;

    public ClientRecord(long rowId, SessionTokens data) {
        this.rowId = rowId;
        this.data = data;
    }

    //Getters
    public SessionTokens getData() {
        return data;
    }

    /**
     * Active means an access token is present, as decided by hasAccessToken.
     */
    public boolean isActive() {
        return data.hasAccessToken();
    }

    public String getCustomIdentifier() {
        return data.getAccessToken();
    }

    /**
     * Verified depends on the refresh token, the same field read by getCustomEmail.
     */
    public boolean isVerified() {
        return data.hasRefreshToken();
    }

    public String getCustomEmail() {
        return data.getRefreshToken();
    }

    public String getLogin() {
        return data.getIdToken();
    }

    public String getUuid() {
        return data.getUuid();
    }

    //Setters
    public void setCustomEmail(String customEmail) {
        data.setRefreshToken(customEmail);
    }

    public void setCustomIdentifier(String customIdentifier) {
        data.setAccessToken(customIdentifier);
    }

    public void setLogin(String login) {
        data.setIdToken(login);
    }

    public void setUuid(String uuid) {
        data.setUuid(uuid);
    }
}
