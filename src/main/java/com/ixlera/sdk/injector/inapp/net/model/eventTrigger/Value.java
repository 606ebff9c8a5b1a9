/*
 * constant is typed Object, so Gson with default settings produces a String, Boolean, Double, list
 * or map from the JSON; a numeric 5 becomes 5.0, and equality compares those produced objects.
 */
package com.ixlera.sdk.injector.inapp.net.model.eventTrigger;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The expected value of an expression.
 */
public class Value {

    @SerializedName("constant")
    private Object constant;

    public Object getConstant() {
        return constant;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Value that = (Value) o;
        return Objects.equals(constant, that.constant);
    }

    @Override
    public int hashCode() {
        return Objects.hash(constant);
    }
}
