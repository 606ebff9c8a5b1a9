/*
 * Gson fills these read-only fields from the bar JSON. Every field is nullable, so a key that is
 * missing leaves its field null.
 */
package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.homepage.LinkHrefMobile
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The promotion bar shown above the home page and the cart.
 */
class Bar : Serializable {
    @SerializedName("content")
    val content: String? = null

    @SerializedName("button_name")
    val buttonName: String? = null

    /**
     * A link object rather than a plain URL string.
     */
    @SerializedName("button_url")
    val buttonUrl: LinkHrefMobile? = null

    /**
     * Colours arrive as strings and are not parsed here.
     */
    @SerializedName("text_color")
    val textColor: String? = null

    @SerializedName("background_color")
    val backgroundColor: String? = null

    /**
     * Kept as the raw string the server sends. Nothing here parses it.
     */
    @SerializedName("timer_expiration_date")
    val timerExpirationDate: String? = null
}
