/*
 * Pairs a coupon code with display text from JSON; only text can be reassigned later.
 */
package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromotedCoupon (
    @SerializedName("text")
    var text: String,
    @SerializedName("coupon")
    val coupon: String
) : Serializable
