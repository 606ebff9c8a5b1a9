/*
 * Holds one page of recommended products as parsed by Gson, with paging counters and an optional
 * frame name. Being Serializable, every nested product object must be serializable too.
 */
package com.zenvalix.model.azaApi.recommendations

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these fields from the underscore-prefixed JSON keys named in each SerializedName.
 */
data class RecommendationData(
    @SerializedName("_currentPage") val currentPage: Int,
    @SerializedName("_pagesCount") val pagesCount: Int,
    @SerializedName("_recordsCount") val recordsCount: Int,
    @SerializedName("_currentCount") val currentCount: Int,
    @SerializedName("products") val products: List<RecommendationProduct>,
    @SerializedName("frame_name") val frameName: String?,
) : Serializable
