/*
 * Gson-mapped PayPo section made of an optional rich-text label, a link name and its link.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

/**
 * The constructor takes no arguments, so its read-only fields are set only through Gson.
 */
class PayPoSection(
) {

    @SerializedName("label")
    val label: List<SuperRichText>? = null

    @SerializedName("linkName")
    val linkName: String? = null

    @SerializedName("link")
    val link: String? = null
}
