package com.ixlera.sdk.injector.inapp.net.model.content;

/**
 * Campaign content types, compared by name with Contents.getType(): a single variant, an AB test
 * drawn on the device, or an ABx test whose variant the backend chooses.
 */
public enum InAppContentType {
    ONE,
    AB,
    ABx
}
