/*
 * Gson-mapped loyalty points summary: active, inactive, expiring and balance counts, optional
 * active price text, and rich-text label segments.
 */
package com.zenvalix.model

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class GeneralPoints(
    @SerializedName("activePoints") val activePoints: Int,
    @SerializedName("activePrice") val activePrice: String?,
    @SerializedName("notActivePoints") val notActivePoints: Int,
    @SerializedName("expiringPoints") val expiringPoints: Int,
    @SerializedName("pointsBalance") val pointsBalance: Int,
    @SerializedName("pointLabel") val pointLabel: List<SuperRichText>
)
