/*
 * Carries shipping details read by Gson, with rich-text lists for description, warehouse info and
 * shipping info.
 */
package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only title, url and description are declared nullable, and the snake_case JSON keys map to
 * camelCase properties through the annotations.
 */
data class ShippingDescription(
    @SerializedName("title")
    val title: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("description")
    val description: List<SuperRichText>?,
    @SerializedName("warehouse_info")
    val warehouseInfo: List<SuperRichText>,
    @SerializedName("shipping_info")
    val shippingInfo: List<SuperRichText>,
    @SerializedName("tooltip")
    val tooltip: String
) : Serializable
