/*
 * Gson model of a popular category, with its id, display name and required category path.
 */
package com.zenvalix.model.azaApi.homepage

import com.google.gson.annotations.SerializedName

data class PopularCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("categoryPath")
    val categoryPath: CategoryPath
)
