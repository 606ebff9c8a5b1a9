/*
 * Holds the token, pin, client state and version sent to confirm a pin activation. Nothing but the
 * constructor assigns them.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the pin activation confirmation.
 */
public class ClientPinConfirmationPayload {

    @SerializedName("token")
    private String token;
    @SerializedName("pin")
    private String pin;
    @SerializedName("clientState")
    private String clientState;
    @SerializedName("version")
    private String version;

    /**
     * Argument order matters: all four are Strings, so swapping token and pin still compiles but
     * sends each under the other's key.
     */
    public ClientPinConfirmationPayload(String token, String pin, String clientState, String version) {
        this.token = token;
        this.pin = pin;
        this.clientState = clientState;
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public String getPin() {
        return pin;
    }

    public String getClientState() {
        return clientState;
    }

    public String getVersion() {
        return version;
    }
}
