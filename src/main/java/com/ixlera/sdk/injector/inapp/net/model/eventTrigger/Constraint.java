/*
 * type and logic stay plain strings, so an unknown name parses and only fails to match later:
 * StringLogic.getByType("CONTAINS") returns null, since the constant is named CONTAIN.
 */
package com.ixlera.sdk.injector.inapp.net.model.eventTrigger;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * How an expression compares: value type (ValueType name), logic (a *Logic name) and the
 * expected value.
 */
public class Constraint {

    @SerializedName("type")
    private String type;
    @SerializedName("logic")
    private String logic;
    @SerializedName("value")
    private Value value;

    public String getType() {
        return type;
    }

    public String getLogic() {
        return logic;
    }

    public Value getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Constraint that = (Constraint) o;
        // Compares the raw strings, so a difference in case such as equal versus EQUAL makes two
        // constraints unequal.
        return Objects.equals(type, that.type) && Objects.equals(logic, that.logic) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, logic, value);
    }
}
