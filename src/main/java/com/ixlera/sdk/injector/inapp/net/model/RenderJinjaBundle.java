/*
 * Built either empty or with the backend answer, render flag, definition and control groups;
 * forceCheckSegment, dynamic and searchFinished are set afterwards only through their setters. It
 * has no JSON names and is passed from stage to stage as one object.
 */
package com.ixlera.sdk.injector.inapp.net.model;

/**
 * Carries one definition through the last stages of the campaign search: the backend answer,
 * whether it was asked to render, the control groups, and whether the search is finished.
 */
public class RenderJinjaBundle {

    private RenderJinja renderJinja;
    /**
     * Starts at false so the no-argument constructor yields a bundle that did not ask for
     * rendering; the four-argument constructor overwrites it, even with null.
     */
    private Boolean shouldRender = false;
    private InAppDefinition inAppDefinition;
    private ControlGroupsInfo controlGroupsInfo;
    /**
     * forceCheckSegment and dynamic are boxed Booleans starting at false; a setter can store null,
     * so code that unboxes them has to allow for it.
     */
    private Boolean forceCheckSegment = false;
    private Boolean dynamic = false;
    /**
     * Primitive, so it is never null and stays false until setSearchFinished(true) is called.
     */
    private boolean searchFinished = false;

    public RenderJinjaBundle() {
    }

    public RenderJinjaBundle(RenderJinja renderJinja, Boolean shouldRender, InAppDefinition inAppDefinition, ControlGroupsInfo controlGroupsInfo) {
        this.renderJinja = renderJinja;
        this.shouldRender = shouldRender;
        this.inAppDefinition = inAppDefinition;
        this.controlGroupsInfo = controlGroupsInfo;
    }

    public RenderJinja getRenderJinja() {
        return renderJinja;
    }

    public Boolean getShouldRender() {
        return shouldRender;
    }

    public InAppDefinition getInAppDefinition() {
        return inAppDefinition;
    }

    public ControlGroupsInfo getControlGroupsInfo() {
        return controlGroupsInfo;
    }

    public Boolean getForceCheckSegment() {
        return forceCheckSegment;
    }

    public void setForceCheckSegment(Boolean forceCheckSegment) {
        this.forceCheckSegment = forceCheckSegment;
    }

    public Boolean getDynamic() {
        return dynamic;
    }

    public void setDynamic(Boolean dynamic) {
        this.dynamic = dynamic;
    }

    public boolean isSearchFinished() {
        return searchFinished;
    }

    public void setSearchFinished(boolean searchFinished) {
        this.searchFinished = searchFinished;
    }
}
