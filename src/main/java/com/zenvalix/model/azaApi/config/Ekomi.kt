/*
 * Gson model for an Ekomi rating block: a rich-text label and a badge string are declared
 * non-null, while rating, maxRating, shopUrl and url may be null; Serializable allows Java
 * serialization.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Ekomi(
        @SerializedName("label") val label: List<SuperRichText>,
        @SerializedName("badge") val badge: String,
        @SerializedName("rating") val rating: Double?,
        @SerializedName("maxRating") val maxRating: Int?,
        @SerializedName("shopUrl") val shopUrl: String?,
        @SerializedName("url") val url: String?
) : Serializable
