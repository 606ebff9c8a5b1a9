package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of the product details (material, model size, ...): a label and its value, with a key
 * naming the row.
 */
data class Attribute(
    @SerializedName("name") val name: String,
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
) : Serializable
