/*
 * Carries one rewards-program text entry that Gson reads from JSON.
 */
package com.zenvalix.model.azaApi.product

import com.zenvalix.stream.model.Style
import com.google.gson.annotations.SerializedName

/**
 * hasSeparator is kept as the raw JSON string rather than a Boolean.
 */
data class RewardsProgramTextModel(
    @SerializedName("label")
    val label: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("hasSeparator")
    val hasSeparator: String,
    @SerializedName("style")
    val style: Style
)
