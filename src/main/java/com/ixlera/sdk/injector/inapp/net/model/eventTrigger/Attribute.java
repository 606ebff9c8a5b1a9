/*
 * Gson reads param, the name of the event parameter to look up, from the expression's attribute
 * object; equality and hash cover only that name, so two attributes naming the same parameter are
 * equal.
 */
package com.ixlera.sdk.injector.inapp.net.model.eventTrigger;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The event parameter an expression reads.
 */
public class Attribute {

    @SerializedName("param")
    private String param;

    public String getParam() {
        return param;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Attribute that = (Attribute) o;
        return Objects.equals(param, that.param);
    }

    @Override
    public int hashCode() {
        return Objects.hash(param);
    }
}
