package com.ixlera.sdk.promotions.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the voucher assignment: the promotion code and the code id.
 */
public class AssignVoucherPayload {

    @SerializedName("promotionCode")
    private String promotionCode;
    @SerializedName("codeId")
    private String codeId;

    public AssignVoucherPayload(String promotionCode, String codeId) {
        this.promotionCode = promotionCode;
        this.codeId = codeId;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getCodeId() {
        return codeId;
    }
}
