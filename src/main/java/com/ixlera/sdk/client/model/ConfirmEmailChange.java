/*
 * Gson body for confirming an email change: a version string and a boolean value, fixed by the
 * constructor and read back through getters, sent under the keys "version" and "value".
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the email change confirmation.
 */
public class ConfirmEmailChange {

    @SerializedName("version")
    private String version;
    @SerializedName("value")
    private Boolean value;

    public ConfirmEmailChange(String version, Boolean value) {
        this.version = version;
        this.value = value;
    }

    public String getVersion() {
        return version;
    }

    public Boolean getValue() {
        return value;
    }
}
