/*
 * Gson fills both fields from one element of the conditions capping list; type is a plain string,
 * so a name matching no CappingType constant still parses. Comparing type and definition lets
 * cappings take part in Conditions equality.
 */
package com.ixlera.sdk.injector.inapp.net.model.capping;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A display limit of a campaign (type is a CappingType name).
 */
public class Capping {

    @SerializedName("type")
    private String type;
    @SerializedName("definition")
    private CappingDefinition definition;

    public String getType() {
        return type;
    }

    public CappingDefinition getDefinition() {
        return definition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Capping that = (Capping) o;
        return Objects.equals(type, that.type) && Objects.equals(definition, that.definition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, definition);
    }
}
