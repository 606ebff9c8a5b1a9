/*
 * Request body that sends a list of size ids under the JSON key "size_ids".
 */
package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

data class ProductSizeForCartListRequest(
    @SerializedName("size_ids")
    val sizeIds: List<Long>
)
