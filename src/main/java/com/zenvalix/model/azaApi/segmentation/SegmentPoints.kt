/*
 * One named point balance: a Double amount, a unit and optional rich-text labels above and below,
 * defaulting to null; Serializable for Java object serialization.
 */
package com.zenvalix.model.azaApi.segmentation

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SegmentPoints(
    @SerializedName("name")
    var name: String,
    @SerializedName("points")
    var points:Double,
    @SerializedName("unit")
    var unit:String,
    @SerializedName("upLabel")
    val upLabel: List<SuperRichText>? = null,
    @SerializedName("downLabel")
    val downLabel: List<SuperRichText>? = null
) : Serializable
