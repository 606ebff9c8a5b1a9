/*
 * Holds one stored in-app event trigger as a row of the triggers table. The row key is the pair of
 * campaign hash and trigger name, so the same trigger name under the same campaign always names
 * one row. The expiration Date passes through TimeStampConverter on its way in and out of storage.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.eventTrigger;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.ixlera.sdk.injector.inapp.persistence.storage.TimeStampConverter;

import java.util.Date;

/**
 * An event trigger of an in-app campaign, stored per client until it expires; one row per
 * campaign and trigger name.
 */
@Entity(tableName = "triggers", primaryKeys = {"campaignHash", "triggerName"})
@TypeConverters(TimeStampConverter.class)
public class InAppTrigger {

    @NonNull
    private String campaignHash;
    // Nullable, unlike in the variants table, because it is not part of the key.
    private String clientUuid;
    private String clientId;
    @NonNull
    @ColumnInfo(name = "triggerName")
    private String trigger;
    // May be null; stored as the INTEGER expiration column after conversion.
    private Date expiration;

    public InAppTrigger(@NonNull String campaignHash, String clientUuid, String clientId, @NonNull String trigger, Date expiration) {
        this.campaignHash = campaignHash;
        this.clientUuid = clientUuid;
        this.clientId = clientId;
        this.trigger = trigger;
        this.expiration = expiration;
    }

    @NonNull
    public String getCampaignHash() {
        return campaignHash;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public String getClientId() {
        return clientId;
    }

    @NonNull
    public String getTrigger() {
        return trigger;
    }

    public Date getExpiration() {
        return expiration;
    }
}
