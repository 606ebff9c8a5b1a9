package com.ixlera.sdk.injector.inapp.expressions;

/**
 * Logic of a number expression.
 */
public enum NumberLogic {
    EQUAL,
    NOT_EQUAL,
    LESS,
    MORE,
    LESS_OR_EQUAL,
    MORE_OR_EQUAL;

    /**
     * The constant with the given name, or null if there is none.
     */
    public static NumberLogic getByType(String type) {
        for (NumberLogic logic : values()) {
            if (logic.name().equals(type)) {
                return logic;
            }
        }
        return null;
    }
}
