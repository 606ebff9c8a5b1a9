package com.ixlera.sdk.client.model.push;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the push unregistration: the device to unlink.
 */
public class UnregisterForPushRequest {

    @SerializedName("deviceId")
    private String deviceId;

    public UnregisterForPushRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
