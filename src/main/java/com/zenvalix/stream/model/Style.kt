/*
 * Text and background colors; Gson reads backgroundColor from "background_color".
 */
package com.zenvalix.stream.model

import com.google.gson.annotations.SerializedName

data class Style(
         val color: String,
        @SerializedName("background_color")
        var backgroundColor: String
)
