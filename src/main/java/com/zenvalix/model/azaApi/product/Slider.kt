/*
 * Models one slider item read by Gson: an icon with an optional rich-text title and description.
 */
package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isChecked has no annotation, so Gson matches it by its own name, and it defaults to false.
 */
data class Slider(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("title")
    val title: List<SuperRichText>? = null,
    @SerializedName("description")
    val description: List<SuperRichText>? = null,
    val isChecked: Boolean = false
) : Serializable
