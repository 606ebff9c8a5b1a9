package com.zenvalix.model.azaApi.staticPages

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A static content page (terms, help) as the CMS serves it.
 */
data class StaticPage(
    @SerializedName("title") val title: String?,
    @SerializedName("content") val content: String?
) : Serializable
