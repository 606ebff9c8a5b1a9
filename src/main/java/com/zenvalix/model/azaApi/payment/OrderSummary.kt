package com.zenvalix.model.azaApi.payment

import com.google.gson.annotations.SerializedName

/**
 * Body of the order summary call: the payment outcome ("success" or "error") of an order.
 */
data class OrderSummary(
    @SerializedName("status") val status: String,
    @SerializedName("order_id") val orderId: Long
)
