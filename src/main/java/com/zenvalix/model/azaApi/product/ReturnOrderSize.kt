/*
 * Describes a size tied to a product in a return order, mapped from JSON by Gson. The label and
 * unified fields are nullable, so callers must handle their absence.
 */
package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName

data class ReturnOrderSize (
    @SerializedName("id")
    val id: Long,
    @SerializedName("product_id")
    val productId: Long,
    @SerializedName("size")
    val size: String,
    @SerializedName("size_label")
    val sizeLabel: String?,
    @SerializedName("size_unified")
    val sizeUnified: String?,
    @SerializedName("size_label_unified")
    val sizeLabelUnified: String?
)
