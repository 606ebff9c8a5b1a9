/*
 * Gson model of a price label with an optional title and rich-text description, marked
 * Serializable.
 */
package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PriceLabel(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: List<SuperRichText>? = null
) : Serializable
