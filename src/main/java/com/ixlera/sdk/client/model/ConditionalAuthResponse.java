/*
 * Gson builds this from the JSON answer, matching each field by its SerializedName key. Nothing in
 * the class writes the fields, so they are only read through the getters. Fields the answer omits
 * keep their defaults, such as null conditions or token.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer to a conditional sign-in: its status, the conditions still to meet and, on success, the
 * session data.
 */
public class ConditionalAuthResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("conditions")
    private List<String> conditions;
    @SerializedName("token")
    private String token;
    /**
     * A primitive long, so an answer without expiration gives 0, not null.
     */
    @SerializedName("expiration")
    private long expiration;
    /**
     * The JSON key is rlm, while the getter is named getRealm.
     */
    @SerializedName("rlm")
    private String realm;
    @SerializedName("origin")
    private String origin;
    @SerializedName("customId")
    private String customId;
    @SerializedName("clientId")
    private String clientId;

    public String getStatus() {
        return status;
    }

    public List<String> getConditions() {
        return conditions;
    }

    public String getToken() {
        return token;
    }

    public long getExpiration() {
        return expiration;
    }

    public String getRealm() {
        return realm;
    }

    public String getOrigin() {
        return origin;
    }

    public String getCustomId() {
        return customId;
    }

    public String getClientId() {
        return clientId;
    }
}
