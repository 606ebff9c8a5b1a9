/*
 * Gson-mapped, serializable record of a hot deal's coupon name and its price.
 */
package com.zenvalix.model.azaApi.productList

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotDealInfo(
        @SerializedName("coupon_name")
        var name: String,
        @SerializedName("hot_deal_price")
        var price: Float) : Serializable
