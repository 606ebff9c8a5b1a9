/*
 * Serializable Gson model of a rewards program: its name, rich-text info and a list of segment
 * point entries. Each field is nullable with a null default.
 */
package com.zenvalix.model.azaApi.segmentation

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RewardProgram(
    @SerializedName("rewardsProgramName")
    val name: String? = null,
    @SerializedName("rewardsProgramInfo")
    val info: List<SuperRichText>? = null,
    @SerializedName("segmentPoints")
    val segmentPoints: List<SegmentPoints>? = null
) : Serializable {

}
