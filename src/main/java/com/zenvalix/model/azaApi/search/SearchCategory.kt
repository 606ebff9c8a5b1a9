package com.zenvalix.model.azaApi.search

import com.google.gson.annotations.SerializedName

/**
 * A category matching a search phrase; isFromHistory marks the ones read from the recent searches.
 */
data class SearchCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("label") val label: String?,
    @SerializedName("path_to_show") val pathToShow: String?,
    val isFromHistory: Boolean = false
) {
    @SerializedName("path")
    val pathList: List<String>? = null
}
