package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

/**
 * One size of a product in the cart; quantity is left out when only the size matters.
 */
data class ProductSizeForCartRequest(
    @SerializedName("size_id") val sizeId: String,
    @SerializedName("quantity") val quantity: Int? = null
)
