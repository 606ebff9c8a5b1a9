package com.ixlera.sdk.injector.inapp.net.model.controlGroups;

import com.google.gson.annotations.SerializedName;
import java.util.HashMap;

/**
 * Global control group membership: whether the backend knows the client, and group uuid -> member.
 */
public class GlobalControlGroupData {

    @SerializedName("clientKnown")
    private Boolean clientKnown;
    @SerializedName("controlGroupsHashmap")
    private HashMap<String, Boolean> controlGroupsHashmap;

    public Boolean getClientKnown() {
        return clientKnown;
    }

    public HashMap<String, Boolean> getControlGroupsHashmap() {
        return controlGroupsHashmap;
    }
}
