package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

/**
 * DTO for cookie agreement configuration.
 */
data class AgreementCookie(
    @SerializedName("key") val key: String,
    @SerializedName("label") val label: String,
    @SerializedName("description") val description: List<SuperRichText>?,
    var isChecked: Boolean = false
)
