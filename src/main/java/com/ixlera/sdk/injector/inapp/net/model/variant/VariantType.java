package com.ixlera.sdk.injector.inapp.net.model.variant;

/**
 * Variant types; compared by name with Variant.getType().
 */
public enum VariantType {
    CONTENT,
    CONTROL_GROUP
}
