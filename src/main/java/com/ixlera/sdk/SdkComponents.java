package com.ixlera.sdk;

/**
 * Process-wide components of the SDK: the user id the host application set.
 */
public class SdkComponents {

    private static SdkComponents instance;
    private String userId;

    public static SdkComponents getInstance() {
        if (instance == null) {
            instance = new SdkComponents();
        }
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
