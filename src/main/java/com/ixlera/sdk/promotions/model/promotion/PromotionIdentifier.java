package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion in the batch activation calls, by its uuid.
 */
public class PromotionIdentifier {

    @SerializedName("uuid")
    private String uuid;

    public PromotionIdentifier(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
