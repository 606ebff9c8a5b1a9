/*
 * Holds two Gson-mapped Long values, statusPaymentInterval and statusPaymentPoolingTime, and
 * either may be null.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class Payu(
    @SerializedName("statusPaymentInterval")
    var statusPaymentInterval: Long?,
    @SerializedName("statusPaymentPoolingTime")
    var statusPaymentPoolingTime: Long?
)
