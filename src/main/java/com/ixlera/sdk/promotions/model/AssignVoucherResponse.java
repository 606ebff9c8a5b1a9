package com.ixlera.sdk.promotions.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response of a voucher assignment: the voucher code given to the client.
 */
public class AssignVoucherResponse {

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
