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
    private String clientId;
    @NonNull
    private String controlGroupUuid;
    private Boolean inGCG;
    private Date expiration;

    public InAppGCGStorageInfo(@NonNull String clientUuid, String clientId, @NonNull String controlGroupUuid, Boolean inGCG, Date expiration) {
        this.clientUuid = clientUuid;
        this.clientId = clientId;
        this.controlGroupUuid = controlGroupUuid;
        this.inGCG = inGCG;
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

    public Boolean getInGCG() {
        return inGCG;
    }

    public Boolean isInGCG() {
        return inGCG;
    }

    public Date getExpiration() {
        return expiration;
    }
}
