package com.ixlera.sdk.client.model.password;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the password reset confirmation: the token from the reset mail and the new password.
 */
public class PasswordResetConfirmation {
    @SerializedName("token")
    private final String token;
    @SerializedName("password")
    private final String password;

    public PasswordResetConfirmation(String token, String password) {
        this.token = token;
        this.password = password;
    }
}
