/*
 * Gson fills the campaigns list from the response's data object; it stays null when the JSON omits
 * that key.
 */
package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Campaigns of a variants-and-segment check.
 */
public class AbxAndSegmentData {

    @SerializedName("campaigns")
    private List<AbxAndSegmentDetails> campaigns;

    public List<AbxAndSegmentDetails> getCampaigns() {
        return campaigns;
    }
}
