package com.ixlera.sdk.client.model;

/**
 * Who vouches for a client's sign-in; the provider name is sent to the server.
 */
public enum ClientIdentityProvider {
    IXLERA("IXLERA"),
    FACEBOOK("FACEBOOK"),
    GOOGLE("GOOGLE");

    private final String provider;

    ClientIdentityProvider(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
