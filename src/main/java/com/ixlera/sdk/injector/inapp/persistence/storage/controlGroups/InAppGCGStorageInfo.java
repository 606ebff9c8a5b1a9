/*
 * Room entity for one row of global_control_groups, keyed by client uuid and control group uuid
 * together, so a client holds at most one membership per group. TimeStampConverter stores the
 * expiration as epoch milliseconds, the value clearExpiredGCG compares against.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.controlGroups;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.ixlera.sdk.injector.inapp.persistence.storage.TimeStampConverter;

import java.util.Date;

/**
 * Membership of a client in a global control group, kept until it expires.
 */
@Entity(tableName = "global_control_groups", primaryKeys = {"clientUuid", "controlGroupUuid"})
@TypeConverters(TimeStampConverter.class)
public class InAppGCGStorageInfo {

    @NonNull
    private String clientUuid;
    // Nullable and outside the primary key, so it plays no part in replacing or deleting rows.
    private String clientId;
    @NonNull
    private String controlGroupUuid;
    private Boolean inGroup;
    // A null expiration keeps the row out of the expiry purge.
    private Date expiration;

    public InAppGCGStorageInfo(@NonNull String clientUuid, String clientId, @NonNull String controlGroupUuid, Boolean inGroup, Date expiration) {
        this.clientUuid = clientUuid;
        this.clientId = clientId;
        this.controlGroupUuid = controlGroupUuid;
        this.inGroup = inGroup;
        this.expiration = expiration;
    }

    @NonNull
    public String getClientUuid() {
        return clientUuid;
    }

    public String getClientId() {
        return clientId;
    }

    @NonNull
    public String getControlGroupUuid() {
        return controlGroupUuid;
    }

    public Boolean getInGroup() {
        return inGroup;
    }

    /**
     * Whether the client is in the group.
     */
    public Boolean isInGCG() {
        // Returns the same field as getInGroup, so it is null whenever the stored flag is null.
        return inGroup;
    }

    public Date getExpiration() {
        return expiration;
    }
}
