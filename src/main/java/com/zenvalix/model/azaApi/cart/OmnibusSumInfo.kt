/*
 * Gson-mapped sum-info block whose title, value and description parts are rich text; only the
 * tooltip is typed as nullable.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class OmnibusSumInfo(
    @SerializedName("title")
    val title: SuperRichText,

    @SerializedName("value")
    val value: SuperRichText,

    @SerializedName("description")
    val description: List<SuperRichText>,

    @SerializedName("tooltip")
    val tooltip: String?
)
