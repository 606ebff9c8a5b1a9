/*
 * Gson body for confirming a phone update: version, identifier, scope and a boolean value, all
 * fixed by the constructor and read through getters. The SerializedName keys match the field
 * names, so renaming a field keeps the JSON key.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the phone update confirmation.
 */
public class ConfirmPhoneUpdate {

    @SerializedName("version")
    private String version;
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("scope")
    private String scope;
    @SerializedName("value")
    private Boolean value;

    /**
     * No argument is checked, so a null passes through to the body as it is.
     */
    public ConfirmPhoneUpdate(String version, String identifier, String scope, Boolean value) {
        this.version = version;
        this.identifier = identifier;
        this.scope = scope;
        this.value = value;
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

    public Boolean getValue() {
        return value;
    }
}
