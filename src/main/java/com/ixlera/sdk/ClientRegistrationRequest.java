/*
 * Request body for client registration, named field by field for Gson. The identity provider, API
 * key, uuid and device id are always set. The token, credentials, custom id, agreements and
 * attributes keep their null defaults unless values are given.
 */
package com.ixlera.sdk;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

public class ClientRegistrationRequest {
    @SerializedName("identityProvider")
    private final String identityProvider;
    @SerializedName("apiKey")
    private final String apiKey;
    @SerializedName("uuid")
    private final String uuid;
    @SerializedName("deviceId")
    private final String deviceId;
    @SerializedName("identityProviderToken")
    private String identityProviderToken = null;
    @SerializedName("email")
    private String email = null;
    @SerializedName("password")
    private String password = null;
    @SerializedName("customId")
    private String customId = null;
    @SerializedName("agreements")
    private Agreements agreements = null;
    /**
     * Holds the map from Attributes.getProperties(), not the Attributes object itself.
     */
    @SerializedName("attributes")
    private HashMap<String, Object> attributes = null;

    public ClientRegistrationRequest(String identityProvider, String apiKey, String uuid, String deviceId, String identityProviderToken,
            String email, String password, Agreements agreements, Attributes attributes, String customId) {
        this.identityProvider = identityProvider;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        // Under Gson's default settings, null fields are left out of the JSON, so optional values
        // that were not given are not sent.
        if (identityProviderToken != null) { this.identityProviderToken = identityProviderToken; }
        if (email != null) { this.email = email; }
        if (password != null) { this.password = password; }
        if (customId != null) { this.customId = customId; }
        if (agreements != null) { this.agreements = agreements; }
        if (attributes != null) { this.attributes = attributes.getProperties(); }
    }
}
