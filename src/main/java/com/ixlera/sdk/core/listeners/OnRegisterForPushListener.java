package com.ixlera.sdk.core.listeners;

import com.ixlera.sdk.core.types.enums.PushRegistrationOrigin;

/**
 * Listener notified when registration for push notifications is required.
 * Use {@link PushRegistrationOrigin} to determine reason for push configuration requirement
 */

@SuppressWarnings("unused")
public interface OnRegisterForPushListener {
    /**
     * A no-op implementation of {@link OnRegisterForPushListener}
     */
    OnRegisterForPushListener NULL = new OnRegisterForPushListener() {
        // The shared no-op used when no listener is supplied, so callers never need a null check.
        @Override
        public void onRegisterForPushRequired() {
            //empty no-op
        }
    };

    /**
     * Called when registration for push notifications is required.
     */
    void onRegisterForPushRequired();

    /**
     * Called when registration for push notifications is required.
     * @param origin registration required origin info
     */
    default void onRegisterForPushRequired(PushRegistrationOrigin origin) {
    }
}
