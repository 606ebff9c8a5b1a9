package com.ixlera.sdk.core.types.enums;

/**
 * How a client signs out: only locally, or also destroying its session. The mode name is what the
 * client deletion call is sent.
 */
public enum ClientSignOutMode {
    SIGN_OUT,
    SIGN_OUT_WITH_SESSION_DESTROY;

    public String getMode() {
        return name();
    }
}
