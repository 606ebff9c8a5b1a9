package com.zenvalix.model.azaApi.instagram

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Holds one image URL read from "url". It is null when the key is absent.
 */
class ImageUrl : Serializable {
    @SerializedName("url")
    val url: String? = null
}
