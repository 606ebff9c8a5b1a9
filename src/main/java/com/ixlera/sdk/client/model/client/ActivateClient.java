/*
 * Gson body for client activation holding only the email, fixed at construction and serialized
 * under "email".
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the client activation request.
 */
public class ActivateClient {

    @SerializedName("email")
    private String email;

    public ActivateClient(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
