/*
 * Gson-mapped, serializable hot deal for one product: coupon name, end date kept as raw text, used
 * and qty counts, and price.
 */
package com.zenvalix.model.azaApi.productList

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotDealProductInfo(
        @SerializedName("coupon_name")
        var name: String,
        @SerializedName("date_to")
        var dateTo: String,
        @SerializedName("used")
        var used: Int,
        @SerializedName("qty")
        var qty: Int,
        @SerializedName("hot_deal_price")
        var price: Float) : Serializable
