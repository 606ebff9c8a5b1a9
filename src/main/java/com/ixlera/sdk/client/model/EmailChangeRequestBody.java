/*
 * Mutable Gson body for requesting an email change, filled through setters. It holds the new email
 * and a password or external token that confirms the change. It also holds the uuid, device id and
 * custom id of the client it applies to.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the email change request.
 */
public class EmailChangeRequestBody {

    @SerializedName("email")
    private String email;
    /**
     * Neither password nor externalToken is required here; both may be set, or neither, as the
     * caller fills them.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("externalToken")
    private String externalToken;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("customId")
    private String customId;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getExternalToken() {
        return externalToken;
    }

    public void setExternalToken(String externalToken) {
        this.externalToken = externalToken;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
