/*
 * Gson model of a banner's mobile link, with URL, params, deeplink and an optional category id.
 */
package com.zenvalix.model.azaApi.homepage

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LinkHrefMobile : Serializable {
    @SerializedName("params")
    val params: List<String>? = null

    @SerializedName("url")
    val url: String? = null

    @SerializedName("deeplink")
    val deeplink: String? = null

    /**
     * Defaults to -1 when the payload has no category_id, because Gson keeps the constructor
     * default.
     */
    @SerializedName("category_id")
    val categoryId: Int = -1
}
