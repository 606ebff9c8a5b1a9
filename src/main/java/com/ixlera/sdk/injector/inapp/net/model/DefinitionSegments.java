/*
 * Gson puts the data array into a list in server order; it is null when the key is missing.
 */
package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Response of the definitions call.
 */
public class DefinitionSegments {

    @SerializedName("data")
    private List<InAppDefinition> data;

    public List<InAppDefinition> getData() {
        return data;
    }
}
