/*
 * Starts with both groups inactive, no global uuid and processing allowed; each stage records what
 * it learns through the setters, and isAnyControlGroupActive folds the two flags into one answer.
 * No constructor takes values, so getInAppDefinition returns null until setInAppDefinition is
 * called.
 */
package com.ixlera.sdk.injector.inapp.net.model.controlGroups;

import com.ixlera.sdk.injector.inapp.net.model.InAppDefinition;

/**
 * Carries one definition through the control group stage of the campaign search. Processing
 * continues unless a control group check failed.
 */
public class ControlGroupBundle {

    private InAppDefinition inAppDefinition;
    private boolean localControlGroupActive = false;
    private boolean globalControlGroupActive = false;
    /**
     * Set independently of globalControlGroupActive, so it can be null while that flag is true or
     * hold a value while it is false.
     */
    private String activeGlobalControlGroupUuid;
    /**
     * Starts true, so a bundle no check has touched lets processing continue; only
     * setCanContinueProcessing(false) stops it.
     */
    private boolean canContinueProcessing = true;

    public InAppDefinition getInAppDefinition() {
        return inAppDefinition;
    }

    public void setInAppDefinition(InAppDefinition inAppDefinition) {
        this.inAppDefinition = inAppDefinition;
    }

    public boolean isLocalControlGroupActive() {
        return localControlGroupActive;
    }

    public void setLocalControlGroupActive(boolean localControlGroupActive) {
        this.localControlGroupActive = localControlGroupActive;
    }

    public boolean isGlobalControlGroupActive() {
        return globalControlGroupActive;
    }

    public void setGlobalControlGroupActive(boolean globalControlGroupActive) {
        this.globalControlGroupActive = globalControlGroupActive;
    }

    public String getActiveGlobalControlGroupUuid() {
        return activeGlobalControlGroupUuid;
    }

    public void setActiveGlobalControlGroupUuid(String activeGlobalControlGroupUuid) {
        this.activeGlobalControlGroupUuid = activeGlobalControlGroupUuid;
    }

    public boolean canContinueProcessing() {
        return canContinueProcessing;
    }

    public void setCanContinueProcessing(boolean canContinueProcessing) {
        this.canContinueProcessing = canContinueProcessing;
    }

    public boolean isAnyControlGroupActive() {
        // True if either flag is set: local true and global false gives true, both false gives
        // false.
        return localControlGroupActive || globalControlGroupActive;
    }
}
