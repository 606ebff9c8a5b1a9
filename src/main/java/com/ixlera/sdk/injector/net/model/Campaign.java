package com.ixlera.sdk.injector.net.model;

import com.ixlera.sdk.event.TrackerParams;

import java.io.Serializable;

/**
 * The campaign a push notification belongs to. Serializable: it travels in the intents of the
 * notification's taps; its variant id is also their request code.
 */
public class Campaign implements Serializable {
    private String hashId;
    private String title;
    private int variantId;

    public String getHashId() {
        return hashId;
    }

    public String getTitle() {
        return title;
    }

    public int getVariantId() {
        return variantId;
    }

    /**
     * Event params naming this campaign (id and variantId), open for more.
     */
    public TrackerParams.Builder createBuilder() {
        return new TrackerParams.Builder()
                .add("id", hashId)
                .add("variantId", variantId);
    }

    public TrackerParams buildParams() {
        return createBuilder().build();
    }
}
