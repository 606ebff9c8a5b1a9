package com.ixlera.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a sign-in with the client's current token, uuid and device id.
 */
public class SignInRequest {
    @SerializedName("token")
    private final String token;
    @SerializedName("uuid")
    private final String uuid;
    @SerializedName("deviceId")
    private final String deviceId;

    public SignInRequest(String token, String uuid, String deviceId) {
        this.token = token;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
