/*
 * One level of a segment: optional display text and integer value.
 */
package com.zenvalix.model.azaApi.segmentation

import com.google.gson.annotations.SerializedName

data class SegmentLevel(
    @SerializedName("text")
    var text: String?,
    @SerializedName("value")
    var value: Int?
)
