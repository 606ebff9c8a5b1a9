/*
 * Gson maps one campaign variant and its nested VariantValue, and the type stays a raw string.
 * percent is a primitive int that reads as 0 when the field is absent, while the boxed isDynamic
 * stays null, so it must be checked before unboxing.
 */
package com.ixlera.sdk.injector.inapp.net.model.variant;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * One variant of an in-app campaign: id, share in percent for AB draws, type (VariantType name),
 * whether the backend renders it (dynamic) and its content.
 */
public class Variant {

    @SerializedName("id")
    private String id;
    @SerializedName("percent")
    private int percent;
    @SerializedName("type")
    private String type;
    @SerializedName("isDynamic")
    private Boolean isDynamic;
    @SerializedName("value")
    private VariantValue value;

    public String getId() {
        return id;
    }

    public int getPercent() {
        return percent;
    }

    public String getType() {
        return type;
    }

    public Boolean getIsDynamic() {
        return isDynamic;
    }

    public VariantValue getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Variant that = (Variant) o;
        // percent is boxed here and compared by int value; a null id, type or isDynamic on both
        // sides counts as equal.
        return Objects.equals(id, that.id) && Objects.equals(percent, that.percent) && Objects.equals(type, that.type) && Objects.equals(isDynamic, that.isDynamic) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, percent, type, isDynamic, value);
    }
}
