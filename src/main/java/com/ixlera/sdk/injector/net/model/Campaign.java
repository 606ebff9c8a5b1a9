package com.ixlera.sdk.injector.net.model;

/**
 * The campaign a push notification belongs to.
 */
public class Campaign {
    private String hashId;
    private String title;
    private String variantId;

    public String getHashId() {
        return hashId;
    }

    public String getTitle() {
        return title;
    }

    public String getVariantId() {
        return variantId;
    }
}
