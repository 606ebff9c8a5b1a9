package com.ixlera.sdk;

import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;

/**
 * The client's session: its token, the session id and client id put on tracked events, and the
 * stored client record.
 */
public class AccountManager extends AbstractTokenManager {

    private final ConfigProvider clientStorage = new SqliteClientStorage();
    private Token token;
    private String sessionId;
    private String clientId;

    @Override
    public void saveToken(Token token) {
        this.token = token;
    }

    @Override
    public Token getToken() {
        return token;
    }

    /**
     * The current token's raw JWT, which the session is renewed with; null without a token.
     */
    @Override
    public String getRefreshToken() {
        return token != null ? token.getRawJwt() : null;
    }

    /**
     * Clears the session and tells the sign-out listeners why it ended.
     */
    public void endSession(ClientSessionEndReason reason) {
        clearSession();
        ClientSignOutEvent.getInstance().endSession(reason);
    }

    /**
     * The stored client's uuid, or null when no client is stored.
     */
    public String getUuid() {
        ClientRecord client = getClient();
        return client != null ? client.getUuid() : null;
    }

    /**
     * The stored client record, or null when none is stored yet.
     */
    public ClientRecord getClient() {
        return clientStorage.getConfig();
    }

    public boolean hasSessionId() {
        return sessionId != null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean hasClientId() {
        return clientId != null;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * The client id of the signed-in account; null when no one is signed in.
     */
    public String getAccountId() {
        return isSignedIn() ? clientId : null;
    }

    @Override
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
