package com.ixlera.sdk.injector.inapp.expressions;

/**
 * Logic of a date expression.
 */
public enum DateLogic {
    LESS,
    MORE;

    /**
     * The constant with the given name, or null if there is none.
     */
    public static DateLogic getByType(String type) {
        for (DateLogic logic : values()) {
            if (logic.name().equals(type)) {
                return logic;
            }
        }
        return null;
    }
}
