/*
 * Request entry pairing a size with a quantity, serialized by Gson as size_id and quantity.
 */
package com.zenvalix.model.azaApi.orders

import com.google.gson.annotations.SerializedName

data class ReorderItemRequest(
    @SerializedName("size_id")
    val sizeId: Long,
    @SerializedName("quantity")
    val quantity: Int
)
