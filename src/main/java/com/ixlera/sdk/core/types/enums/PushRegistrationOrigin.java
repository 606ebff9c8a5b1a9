package com.ixlera.sdk.core.types.enums;

/**
 * Why the SDK asks the host app to register for push again.
 */
public enum PushRegistrationOrigin {
    APP_STARTED,
    CLIENT_CONTEXT_CHANGE,
    PERIODIC_JOB,
    SECURITY_REASON
}
