/*
 * Gson fills item from the response's data object; it stays null when data is absent.
 */
package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

/**
 * Response of a single promotion.
 */
public class SinglePromotionResponse {

    @SerializedName("data")
    private Promotion item;

    public Promotion getItem() {
        return item;
    }
}
