/*
 * Plain holder with no setters, so its three values are fixed by the constructor and only read
 * afterwards.
 */
package com.ixlera.sdk.injector.inapp.net.model;

/**
 * Which control groups apply to a campaign display, and the active global group.
 */
public class ControlGroupsInfo {

    private boolean gcgActive;
    private boolean localControlGroupActive;
    /**
     * May be null; nothing in this class ties it to gcgActive being true.
     */
    private String gcgUuid;

    public ControlGroupsInfo(boolean gcgActive, boolean localControlGroupActive, String gcgUuid) {
        this.gcgActive = gcgActive;
        this.localControlGroupActive = localControlGroupActive;
        this.gcgUuid = gcgUuid;
    }

    public boolean isGCGActive() {
        return gcgActive;
    }

    public boolean isLocalControlGroupActive() {
        return localControlGroupActive;
    }

    public String getGcgUuid() {
        return gcgUuid;
    }
}
