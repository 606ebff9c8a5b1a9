package com.ixlera.sdk.injector.inapp.expressions;

/**
 * Logic of a string expression.
 */
public enum StringLogic {
    EQUAL,
    NOT_EQUAL,
    CONTAIN,
    NOT_CONTAIN,
    STARTS_WITH,
    ENDS_WITH,
    IN,
    NOT_IN,
    REGEXP;

    /**
     * The constant with the given name, or null if there is none.
     */
    public static StringLogic getByType(String type) {
        for (StringLogic logic : values()) {
            if (logic.name().equals(type)) {
                return logic;
            }
        }
        return null;
    }
}
