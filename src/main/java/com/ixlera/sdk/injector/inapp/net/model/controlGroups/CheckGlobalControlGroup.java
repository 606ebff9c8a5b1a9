package com.ixlera.sdk.injector.inapp.net.model.controlGroups;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the global control groups call.
 */
public class CheckGlobalControlGroup {

    @SerializedName("data")
    private GlobalControlGroupData data;

    public GlobalControlGroupData getData() {
        return data;
    }
}
