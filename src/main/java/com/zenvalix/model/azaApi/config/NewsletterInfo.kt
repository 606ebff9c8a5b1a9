/*
 * Holds newsletter content parsed from JSON by Gson: title, subtitle and main text as
 * SuperRichText lists, nullable conditions, and a banner string.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class NewsletterInfo(
    @SerializedName("mainText")
    var mainText: List<SuperRichText>,
    @SerializedName("subtitle")
    var subtitle: List<SuperRichText>,
    @SerializedName("conditions")
    var conditions: List<SuperRichText>?,
    @SerializedName("title")
    var title: List<SuperRichText>,
    @SerializedName("banner")
    var banner: String
)
