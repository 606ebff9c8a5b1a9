/*
 * Maps a hot-deal coupon from JSON, with its end date kept as raw text, its quantity and used
 * counts, and the products it covers.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class HotDeal(
    @SerializedName("coupon_name")
    var name: String,
    @SerializedName("date_to")
    var dateTo: String,
    @SerializedName("is_active")
    var isActive: Boolean,
    @SerializedName("qty")
    var qty:Int,
    @SerializedName("used")
    var used:Int,
    @SerializedName("products")
    var products: List<HotDealProduct>
)
