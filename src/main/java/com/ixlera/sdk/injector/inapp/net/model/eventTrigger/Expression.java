/*
 * Pairs the attribute naming an event parameter with the constraint it must satisfy; Gson fills
 * both, and either is null if its object is missing. Equality needs both parts to match, down
 * through Attribute, Constraint and Value equality.
 */
package com.ixlera.sdk.injector.inapp.net.model.eventTrigger;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * One condition on an event parameter.
 */
public class Expression {

    @SerializedName("attribute")
    private Attribute attribute;
    @SerializedName("constraint")
    private Constraint constraint;

    public Attribute getAttribute() {
        return attribute;
    }

    public Constraint getConstraint() {
        return constraint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Expression that = (Expression) o;
        return Objects.equals(attribute, that.attribute) && Objects.equals(constraint, that.constraint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(attribute, constraint);
    }
}
