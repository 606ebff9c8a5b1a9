package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the promotion activation and deactivation: the promotion and its code.
 */
public class ActivatePromotion {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("codeId")
    private String codeId;

    public ActivatePromotion(String uuid, String codeId) {
        this.uuid = uuid;
        this.codeId = codeId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCodeId() {
        return codeId;
    }
}
