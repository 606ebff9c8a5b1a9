/*
 * Immutable holder for one stored definition: the campaign hash and client uuid that key the
 * table, an optional client id and expiration, and the parsed InAppDefinition. All fields are
 * final and set only in the constructor, so a changed client id means building a new object.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.definitions;

import com.ixlera.sdk.injector.inapp.net.model.InAppDefinition;

import java.util.Date;

/**
 * A stored in-app definition: row of the definitions table (campaignHash, clientUuid, clientId,
 * expiration, definition), read and written by InAppDefinitionDao_Impl.
 */
public class InAppStorageDefinition {

    private final String campaignHash;
    /**
     * The client uuid, the second half of the definitions table key.
     */
    private final String uuid;
    private final String clientId;
    /**
     * May be null, as the expiration column allows NULL.
     */
    private final Date expiration;
    private final InAppDefinition inAppDefinition;

    public InAppStorageDefinition(String campaignHash, String uuid, String clientId, Date expiration, InAppDefinition inAppDefinition) {
        this.campaignHash = campaignHash;
        this.uuid = uuid;
        this.clientId = clientId;
        this.expiration = expiration;
        this.inAppDefinition = inAppDefinition;
    }

    public String getCampaignHash() {
        return campaignHash;
    }

    public String getUuid() {
        return uuid;
    }

    public String getClientId() {
        return clientId;
    }

    public Date getExpiration() {
        return expiration;
    }

    public InAppDefinition getInAppDefinition() {
        return inAppDefinition;
    }
}
