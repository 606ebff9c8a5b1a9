/*
 * Gson wrapper that nests a single required CategoryLink under the "link" key.
 */
package com.zenvalix.model.azaApi.homepage

import com.google.gson.annotations.SerializedName

data class CategoryPath(
    @SerializedName("link")
    val link: CategoryLink
)
