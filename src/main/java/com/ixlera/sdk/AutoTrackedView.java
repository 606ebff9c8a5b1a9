/*
 * Pairs a view id with the auto-tracker for it; only the id can be read back.
 */
package com.ixlera.sdk;

public class AutoTrackedView {
    private int viewId;

    private AbstractAutoTracker tracker;

    public AutoTrackedView(int viewId, AbstractAutoTracker tracker) {
        this.viewId = viewId;
        this.tracker = tracker;
    }

    public int getViewId() {
        return viewId;
    }
}
