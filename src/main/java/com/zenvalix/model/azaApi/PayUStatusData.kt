/*
 * Gson model holding a payment transaction status as a raw integer from "transactionStatus".
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class PayUStatusData(
    @SerializedName("transactionStatus")
    val transactionStatus: Int
)
