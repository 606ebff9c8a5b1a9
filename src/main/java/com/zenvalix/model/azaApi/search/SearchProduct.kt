package com.zenvalix.model.azaApi.search

import com.google.gson.annotations.SerializedName

/**
 * A product from the recent searches.
 */
data class SearchProduct(
    @SerializedName("id") val id: Long,
    @SerializedName("label") val label: String?,
    @SerializedName("img_url") val imgUrl: String?
)
