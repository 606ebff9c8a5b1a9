/*
 * Built on the device and written by Gson as the campaign part of the check-segment-and-render
 * body, with each field under its own JSON key.
 */
package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * Campaign and variant to render or check, and whether the backend should render it.
 */
public class CampaignDetails {

    @SerializedName("campaignHash")
    private String campaignHash;
    @SerializedName("variantId")
    private String variantId;
    /**
     * Boxed, so it may be null; with Gson's default settings a null field is left out of the
     * written JSON rather than sent as null.
     */
    @SerializedName("shouldRender")
    private Boolean shouldRender;

    public CampaignDetails(String campaignHash, String variantId, Boolean shouldRender) {
        this.campaignHash = campaignHash;
        this.variantId = variantId;
        this.shouldRender = shouldRender;
    }

    public String getCampaignHash() {
        return campaignHash;
    }

    public String getVariantId() {
        return variantId;
    }

    public Boolean getShouldRender() {
        return shouldRender;
    }
}
