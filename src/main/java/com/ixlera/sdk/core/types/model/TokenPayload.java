/*
 * Holds a host-obtained token as eight final values that the constructor sets once and the getters
 * only read back; nothing is checked or converted, so null arguments come back as null.
 */
package com.ixlera.sdk.core.types.model;

import java.util.Date;

/**
 * A token the host application obtained itself (Client.authenticateWithTokenPayload): the raw
 * token with its client id, dates, realm, origin, uuid and optional custom id.
 */
public class TokenPayload {

    private final String tokenString;
    private final String clientId;
    private final Date creationDate;
    private final Date expirationDate;
    private final Token.TokenOrigin origin;
    /**
     * Realm kept as raw text, unlike Token, which keeps its realm as a TokenRLM enum matched
     * ignoring case.
     */
    private final String rlm;
    private final String uuid;
    private final String customId;

    /**
     * The Date arguments are stored as the same objects, not copies, so changing one afterwards
     * changes this payload too.
     */
    public TokenPayload(String tokenString, String clientId, Date creationDate, Date expirationDate,
                        Token.TokenOrigin origin, String rlm, String uuid, String customId) {
        this.tokenString = tokenString;
        this.clientId = clientId;
        this.creationDate = creationDate;
        this.expirationDate = expirationDate;
        this.origin = origin;
        this.rlm = rlm;
        this.uuid = uuid;
        this.customId = customId;
    }

    public String getTokenString() {
        return tokenString;
    }

    public String getClientId() {
        return clientId;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Token.TokenOrigin getOrigin() {
        return origin;
    }

    public String getRlm() {
        return rlm;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCustomId() {
        return customId;
    }
}
