package com.zenvalix.model.azaApi.orders

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

/**
 * Reply that carries the orders and their receiver as OrdersData under "data".
 */
data class OrdersResponse(@SerializedName("data") val data: OrdersData) : ResponseModelBase()
