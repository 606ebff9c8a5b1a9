/*
 * Gson-mapped delivery-time block holding optional rich-text description parts and a tooltip
 * string.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class DeliveryTimes(
    @SerializedName("description")
    val description: List<SuperRichText>?,
    @SerializedName("tooltip")
    val tooltip: String
)
