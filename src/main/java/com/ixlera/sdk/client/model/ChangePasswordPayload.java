/*
 * Gson writes the three constructor values under the keys named in @SerializedName, so a Java
 * field can be renamed without changing the JSON. The class has no setters, so its values are
 * fixed at construction and the getters only read them back.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the change-password call.
 */
public class ChangePasswordPayload {

    @SerializedName("version")
    private String version;
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("scope")
    private String scope;

    public ChangePasswordPayload(String version, String identifier, String scope) {
        this.version = version;
        this.identifier = identifier;
        this.scope = scope;
    }

    public String getVersion() {
        return version;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getScope() {
        return scope;
    }
}
