package com.zenvalix.model.azaApi.orders

import com.zenvalix.model.azaApi.checkout.Receiver
import com.google.gson.annotations.SerializedName

/**
 * The user's orders with the receiver data they were placed for.
 */
data class OrdersData(
    @SerializedName("orders") val orderList: List<Order>,
    @SerializedName("receiver") val receiver: Receiver?
)
