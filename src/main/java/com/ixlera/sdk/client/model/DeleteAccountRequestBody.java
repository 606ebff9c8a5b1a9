/*
 * Mutable Gson body for deleting an account, filled through setters and serialized under the keys
 * in each SerializedName. It carries the client's uuid, device id and custom id. It also carries
 * either a password or an identity provider with its token.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the account deletion: the client, its device, and the password or identity provider
 * token that confirms it.
 */
public class DeleteAccountRequestBody {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * Nothing here checks that password or identityProvider with identityProviderToken is set, or
     * that only one is. Callers decide which one to fill.
     */
    @SerializedName("identityProvider")
    private String identityProvider;
    @SerializedName("password")
    private String password;
    @SerializedName("identityProviderToken")
    private String identityProviderToken;
    /**
     * Whether a field left null appears in the JSON depends on the Gson instance that serializes
     * this body.
     */
    @SerializedName("customId")
    private String customId;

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

    public String getIdentityProvider() {
        return identityProvider;
    }

    public void setIdentityProvider(String identityProvider) {
        this.identityProvider = identityProvider;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdentityProviderToken() {
        return identityProviderToken;
    }

    public void setIdentityProviderToken(String identityProviderToken) {
        this.identityProviderToken = identityProviderToken;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
