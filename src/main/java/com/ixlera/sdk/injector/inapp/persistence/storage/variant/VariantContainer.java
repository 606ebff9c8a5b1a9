/*
 * Holds the variant chosen for one campaign and client as a row of the variants table, keyed by
 * campaign hash and client uuid, so each client uuid has at most one variant per campaign. The
 * expiration Date is stored through TimeStampConverter, and the DAO's cleanup query removes rows
 * whose expiration has passed.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.variant;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.ixlera.sdk.injector.inapp.persistence.storage.TimeStampConverter;

import java.util.Date;

/**
 * The variant chosen for a campaign and client, kept until it expires.
 */
@Entity(tableName = "variants", primaryKeys = {"campaignHash", "clientUuid"})
@TypeConverters(TimeStampConverter.class)
public class VariantContainer {

    @NonNull
    private String campaignHash;
    // Part of the key, so it cannot be null; clientId, by contrast, may be null and can be filled
    // in later through updateClientIdInRowsWithUuid.
    @NonNull
    private String clientUuid;
    private String clientId;
    private String variantId;
    private Date expiration;

    public VariantContainer(@NonNull String campaignHash, @NonNull String clientUuid, String clientId, String variantId, Date expiration) {
        this.campaignHash = campaignHash;
        this.clientUuid = clientUuid;
        this.clientId = clientId;
        this.variantId = variantId;
        this.expiration = expiration;
    }

    @NonNull
    public String getCampaignHash() {
        return campaignHash;
    }

    @NonNull
    public String getClientUuid() {
        return clientUuid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getVariantId() {
        return variantId;
    }

    public Date getExpiration() {
        return expiration;
    }
}
