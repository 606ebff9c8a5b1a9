package com.ixlera.sdk.core.types.model;

/**
 * A client's sex as stored in the account data.
 */
public enum Sex {
    MALE,
    FEMALE;

    /** The constant whose name matches the raw value, ignoring case; null for any other value. */
    public static Sex getSex(String value) {
        if (value != null) {
            for (Sex sex : values()) {
                if (sex.name().equalsIgnoreCase(value)) {
                    return sex;
                }
            }
        }
        return null;
    }
}
