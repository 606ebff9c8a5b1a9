/*
 * Gson writes the two objects under the context and campaign keys, giving a body shaped as context
 * object plus campaign object; with default settings a null context drops its key from the body.
 */
package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the check-segment-and-render call.
 */
public class RenderJinjaOrCheckSegmentPayload {

    @SerializedName("context")
    private RenderJinjaContext context;
    @SerializedName("campaign")
    private CampaignDetails campaign;

    public RenderJinjaOrCheckSegmentPayload(RenderJinjaContext context, CampaignDetails campaign) {
        this.context = context;
        this.campaign = campaign;
    }

    public RenderJinjaContext getContext() {
        return context;
    }

    public CampaignDetails getCampaign() {
        return campaign;
    }
}
