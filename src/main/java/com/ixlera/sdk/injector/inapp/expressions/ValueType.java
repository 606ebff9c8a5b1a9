package com.ixlera.sdk.injector.inapp.expressions;

/**
 * Value types of an expression, compared by name with the expression's type.
 */
public enum ValueType {
    STRING_ONE,
    NUMBER_ONE,
    BOOL,
    DATE_ONE
}
