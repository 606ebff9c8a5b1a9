/*
 * Gson body for requesting a phone update, holding a version string and the identifier the update
 * concerns, both fixed at construction and read through getters.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the phone update request.
 */
public class RequestPhoneUpdate {

    @SerializedName("version")
    private String version;
    @SerializedName("identifier")
    private String identifier;

    public RequestPhoneUpdate(String version, String identifier) {
        this.version = version;
        this.identifier = identifier;
    }

    public String getVersion() {
        return version;
    }

    public String getIdentifier() {
        return identifier;
    }
}
