/*
 * Gson reads name from the trigger's action object; equality and hash use only name, compared
 * case-sensitively by String.equals, so an action named purchase differs from Purchase.
 */
package com.ixlera.sdk.injector.inapp.net.model.eventTrigger;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The event action that triggers a campaign.
 */
public class TriggerAction {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TriggerAction that = (TriggerAction) o;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }
}
