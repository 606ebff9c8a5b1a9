package com.ixlera.sdk.injector.inapp.net.model.capping;

/**
 * Capping kinds, compared by name with Capping.getType().
 */
public enum CappingType {
    LIFETIME,
    ON_TIME
}
