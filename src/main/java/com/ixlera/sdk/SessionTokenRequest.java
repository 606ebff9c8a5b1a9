package com.ixlera.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the logout call: the client whose session ends.
 */
public class SessionTokenRequest {

    @SerializedName("uuid")
    private final String uuid;

    public SessionTokenRequest(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
