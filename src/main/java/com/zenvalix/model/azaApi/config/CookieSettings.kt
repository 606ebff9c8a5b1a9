/*
 * Gson model for a cookie settings screen: a title, rich-text description blocks and
 * AgreementCookie entries.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class CookieSettings(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: List<SuperRichText>,
        @SerializedName("agreements") val agreements: List<AgreementCookie>,
)
