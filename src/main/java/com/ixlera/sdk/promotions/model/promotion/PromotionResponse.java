package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the promotions list: the client's promotions.
 */
public class PromotionResponse {

    @SerializedName("data")
    private List<Promotion> items;

    public List<Promotion> getItems() {
        return items;
    }
}
