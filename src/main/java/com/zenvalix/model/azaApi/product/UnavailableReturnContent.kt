/*
 * Holds an optional rich-text title and an optional rich-text description, both read from JSON by
 * Gson.
 */
package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class UnavailableReturnContent(
    @SerializedName("title")
    val title: List<SuperRichText>?,
    @SerializedName("description")
    val description: List<SuperRichText>?
)
