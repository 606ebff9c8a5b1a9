/*
 * Shipping line for a cart promotion with an optional title, value and description, each as rich
 * text.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class ShippingInfo(
    @SerializedName("title")
    val title: SuperRichText?,
    @SerializedName("value")
    val value: SuperRichText?,
    @SerializedName("description")
    val description: SuperRichText?
)
