/*
 * Pairs a cookie title with its description, given as rich text segments.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class CookieDesc (
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: List<SuperRichText>
)
