package com.ixlera.sdk.core.types.model;

/**
 * Values applied when the SDK is (re)initialised with another API key.
 */
public class InitializationConfig {
    private String salt;

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
