package com.ixlera.sdk.core.settings;

/**
 * Settings given to the Builder before initialisation; null means not specified, and the
 * current setting is kept.
 */
public class SettingsContainer {
    private Boolean doNotTrack;

    public Boolean getDoNotTrack() {
        return doNotTrack;
    }

    public void setDoNotTrack(Boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }
}
