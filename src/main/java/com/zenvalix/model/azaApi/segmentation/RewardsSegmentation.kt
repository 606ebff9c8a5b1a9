/*
 * Gson model of a rewards program: name, rich-text info and text, point balances, segments, points
 * title and an optional coupon.
 */
package com.zenvalix.model.azaApi.segmentation

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

/**
 * Only the coupon is nullable; Gson may still leave the other fields null if the JSON omits them.
 */
data class  RewardsSegmentation(
    @SerializedName("rewardsProgramName")
    var name: String,
    @SerializedName("rewardsProgramInfo")
    var info: List<SuperRichText>,
    @SerializedName("rewardsProgramText")
    var text: List<SuperRichText>,
    @SerializedName("segmentPoints")
    var segmentPoints: List<SegmentPoints>,
    @SerializedName("segments")
    var segments: List<Segments>,
    @SerializedName("rewardsProgramPointTitle")
    var rewardsProgramTitle: String,
    @SerializedName("rewardsProgramCouponInfo")
    var rewardsProgramCoupon: RewardsProgramCode?,
)
