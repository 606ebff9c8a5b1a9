/*
 * One rendered variant with the campaignHash the backend returns beside it; both are null when the
 * JSON omits them, since Gson leaves absent fields unset.
 */
package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.inapp.net.model.variant.Variant;

/**
 * A rendered variant and its campaign.
 */
public class RenderJinjaData {

    @SerializedName("campaignHash")
    private String campaignHash;
    @SerializedName("variant")
    private Variant variant;

    public String getCampaignHash() {
        return campaignHash;
    }

    public Variant getVariant() {
        return variant;
    }
}
