package com.ixlera.sdk.core.listeners;

/**
 * Listener told how the SDK initialisation ended.
 */
public interface IxleraListener {
    /**
     * A no-op implementation of {@link IxleraListener}
     */
    IxleraListener NULL = new IxleraListener() {
        @Override
        public void onInitializationCompleted() {
            //empty no-op
        }

        @Override
        public void onInitializationFailed() {
            //empty no-op
        }
    };

    void onInitializationCompleted();

    void onInitializationFailed();
}
