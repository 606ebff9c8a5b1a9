package com.ixlera.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a token exchange: the token to exchange for a fresh one.
 */
public class TokenExchangeRequest {
    @SerializedName("token")
    private final String token;

    public TokenExchangeRequest(String token) {
        this.token = token;
    }
}
