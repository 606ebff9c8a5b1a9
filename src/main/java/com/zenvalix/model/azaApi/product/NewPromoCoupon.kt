/*
 * Carries one promo coupon parsed by Gson: a rewards-program flag with its rich-text lines, plus
 * the coupon's name, label and price strings.
 */
package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

/**
 * The last two fields use their own names as JSON keys; every field has a default, so absent keys
 * stay false or null.
 */
data class NewPromoCoupon (
    @SerializedName("isRewardsProgramCoupon")
    var isRewardsProgramCoupon: Boolean = false,
    @SerializedName("rewardsProgramText")
    var rewardsProgramText: List<SuperRichText>? = null,
    @SerializedName("rewardsProgramMinText")
    var rewardsProgramMinText: List<SuperRichText>? = null,

    @SerializedName("coupon")
    var name: String? = null,
    @SerializedName("label")
    var couponLabel: List<SuperRichText>? = null,
    var priceAfterDiscount: String? = null,
    var minCodePriceValue: String? = null
)
