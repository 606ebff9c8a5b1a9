/*
 * Gson body for confirming client activation holding only the token, fixed at construction and
 * serialized under "token".
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the client activation confirmation.
 */
public class ConfirmClient {

    @SerializedName("token")
    private String token;

    public ConfirmClient(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
