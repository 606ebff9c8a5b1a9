/*
 * Holds style attributes read from JSON: background and text colors, text decoration, font size,
 * and a bold flag that defaults to false.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class RichTextStyle: Serializable {
    @SerializedName("background_color")
    var backgroundColor: String? = null
    @SerializedName("color")
    var color: String? = null
    @SerializedName("text-decoration")
    var decoration: String? = null
    @SerializedName("font_size")
    var fontSize: Int? = null
    var fontBold: Boolean? = false
    /**
     * Sums the hashes of fontSize, color and backgroundColor, counting null as 0; decoration and
     * fontBold do not affect the result.
     */
    override fun hashCode(): Int =
        (fontSize?.hashCode() ?: 0 )+
                (color?.hashCode() ?: 0)+
                (backgroundColor?.hashCode() ?: 0)
}
