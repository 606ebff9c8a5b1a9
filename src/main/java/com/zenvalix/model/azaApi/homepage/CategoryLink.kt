/*
 * Gson model of a category link, with a numeric type and an optional category id.
 */
package com.zenvalix.model.azaApi.homepage

import com.google.gson.annotations.SerializedName

data class CategoryLink(
    @SerializedName("type")
    val type: Int,
    @SerializedName("category_id")
    val categoryId: Int?
)
