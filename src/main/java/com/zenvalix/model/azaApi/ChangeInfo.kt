/*
 * Carries a change's title, date as raw text and rich-text description; every field is nullable
 * and defaults to null.
 */
package com.zenvalix.model.azaApi

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class ChangeInfo(
    @SerializedName(value = "title") val title: String? = null,
    @SerializedName(value = "date") val date: String? = null,
    @SerializedName(value = "description") val description: List<SuperRichText>? = null
)
