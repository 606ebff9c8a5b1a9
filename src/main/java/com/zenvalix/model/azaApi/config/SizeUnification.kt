/*
 * Gson model holding rich text segments from "richText" and a plain tooltip string from
 * "tooltipText".
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class SizeUnification(
        @field:SerializedName("richText")
        var sizeUnificationRichText: List<SuperRichText>,

        @field:SerializedName("tooltipText")
        var toolTipText: String)
