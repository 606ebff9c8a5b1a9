package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A short description with a link to the full text (returns, replacements, shipping).
 */
class DescriptionLink : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: List<SuperRichText>? = null

    @SerializedName("url")
    var url: String? = null
}
