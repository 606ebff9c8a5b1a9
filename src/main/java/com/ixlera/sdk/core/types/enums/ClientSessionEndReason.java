package com.ixlera.sdk.core.types.enums;

/**
 * Why a client's session ended.
 */
public enum ClientSessionEndReason {
    USER_SIGN_OUT,
    SYSTEM_SIGN_OUT,
    SESSION_DESTROYED,
    SESSION_EXPIRATION,
    USER_ACCOUNT_DELETED,
    CLIENT_REJECTED
}
