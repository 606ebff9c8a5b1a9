package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the client registration: the client's data, with the uuid and device the SDK fills in.
 */
public class RegisterClient extends BaseClient {

    @SerializedName("deviceId")
    private String deviceId;

    public String getEmail() {
        return email;
    }

    public RegisterClient setEmail(String email) {
        this.email = email;
        return this;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
