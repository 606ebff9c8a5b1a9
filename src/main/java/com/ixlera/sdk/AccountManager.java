package com.ixlera.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlera.sdk.core.Ixlera;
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
     * The stored client's uuid; on the first start, when no client is stored, a new client with a
     * generated uuid is stored.
     */
    public String getUuid() {
        if (getClient() == null) {
            setUuid(UuidUtils.generate());
        }
        return getClient().getUuid();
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

    /**
     * Clears the client data: the token and the stored client record with its uuid. The client id
     * (API key) stays.
     */
    public void clear() {
        clearSession();
        clientStorage.clear();
    }

    /**
     * Stores a client record with the given uuid in place of the current one.
     */
    public void setUuid(String uuid) {
        clientStorage.getConfigFor(new SessionTokens(uuid));
    }

    /**
     * Writes the current token and client id to the preferences that TokenPreferencesLoader reads
     * at start.
     */
    public void persist() {
        preferences().edit()
                .putString("client_token", GsonConfig.getInstance().getGson().toJson(token))
                .putString("client_api_key", clientId)
                .apply();
    }

    /**
     * The uuid linked to this login (linkUuid); without a link, the stored client's uuid, or one
     * derived from the login when no client is stored.
     */
    public String findUuid(String login) {
        String linked = preferences().getString(linkKey(login), null);
        if (linked != null) {
            return linked;
        }
        ClientRecord client = getClient();
        return client != null ? client.getUuid() : UuidUtils.fromAuthId(login);
    }

    /**
     * Links the uuid to the login, so later sign-ins with it use the same uuid.
     */
    public void linkUuid(String login, String uuid) {
        preferences().edit().putString(linkKey(login), uuid).apply();
    }

    // The login itself is not stored: its key is a name-based uuid of it.
    private static String linkKey(String login) {
        return "linked_uuid_" + UuidUtils.fromAuthId(login);
    }

    private static SharedPreferences preferences() {
        return Ixlera.getApplicationContext().getSharedPreferences("IxleraSDKPrefs", Context.MODE_PRIVATE);
    }
}
