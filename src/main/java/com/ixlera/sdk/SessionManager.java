/*
 * Contract for saving, reading and clearing the session token and setting the client id. It also
 * reports sign-in, guest, activation, expiry and refresh-needed state; saveSession may throw any
 * Exception.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.core.types.model.Token;

/**
 * Manages the current authentication session.
 */
public interface SessionManager {
    void saveToken(Token token);

    void saveSession(String accessToken, long expiresIn, String realm, String origin, String customId, String clientId) throws Exception;

    Token getToken();

    void setClientId(String clientId);

    boolean isSignedIn();

    boolean isGuest();

    boolean isActivated();

    String getRefreshToken();

    void clearSession();

    boolean isTokenExpired();

    boolean isRefreshRequired();
}
