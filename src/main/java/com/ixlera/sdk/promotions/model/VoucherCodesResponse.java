package com.ixlera.sdk.promotions.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the assigned vouchers call: the client's voucher codes.
 */
public class VoucherCodesResponse {

    @SerializedName("data")
    private List<String> codes;

    public List<String> getCodes() {
        return codes;
    }
}
