package com.ixlera.sdk.injector.inapp.expressions;

/**
 * Logic of a boolean expression.
 */
public enum BoolLogic {
    IS_TRUE,
    IS_FALSE,
    EXISTS,
    DOES_NOT_EXIST;

    /**
     * The constant with the given name, or null if there is none.
     */
    public static BoolLogic getByType(String type) {
        for (BoolLogic logic : values()) {
            if (logic.name().equals(type)) {
                return logic;
            }
        }
        return null;
    }
}
