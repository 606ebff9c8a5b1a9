package com.ixlera.sdk.core.listeners;

/**
 * Listener notified when a location update is needed.
 */
public interface OnLocationUpdateListener {
    /**
     * A no-op implementation of {@link OnLocationUpdateListener}
     */
    OnLocationUpdateListener NULL = new OnLocationUpdateListener() {
        @Override
        public void onLocationUpdateRequired() {
            //empty no-op
        }
    };

    void onLocationUpdateRequired();
}
