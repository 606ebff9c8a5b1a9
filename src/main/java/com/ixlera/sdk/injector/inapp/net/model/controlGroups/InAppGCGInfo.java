/*
 * Holder whose four values are fixed by the constructor, with no setters. inGCG is a boxed
 * Boolean, so isInGCG can return null, and unboxing that result in a condition throws
 * NullPointerException.
 */
package com.ixlera.sdk.injector.inapp.net.model.controlGroups;

/**
 * Membership of one client in one global control group.
 */
public class InAppGCGInfo {

    private String clientUuid;
    private String clientId;
    private String controlGroupUuid;
    private Boolean inGCG;

    public InAppGCGInfo(String clientUuid, String clientId, String controlGroupUuid, Boolean inGCG) {
        this.clientUuid = clientUuid;
        this.clientId = clientId;
        this.controlGroupUuid = controlGroupUuid;
        this.inGCG = inGCG;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getControlGroupUuid() {
        return controlGroupUuid;
    }

    public Boolean isInGCG() {
        return inGCG;
    }
}
