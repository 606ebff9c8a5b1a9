package com.ixlera.sdk.injector.inapp.persistence.storage.display;

import java.util.Date;

/**
 * One display of an in-app campaign to a client: a row of the display table (id, campaignHash,
 * clientUuid, clientId, displayTime), read and written by InAppDisplayDao_Impl.
 */
public class InAppDisplay {

    private int id;
    private final String campaignHash;
    private final String clientUuid;
    private final String clientId;
    private final Date displayTime;

    public InAppDisplay(String campaignHash, String clientUuid, String clientId, Date displayTime) {
        this.campaignHash = campaignHash;
        this.clientUuid = clientUuid;
        this.clientId = clientId;
        this.displayTime = displayTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCampaignHash() {
        return campaignHash;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public String getClientId() {
        return clientId;
    }

    public Date getDisplayTime() {
        return displayTime;
    }
}
