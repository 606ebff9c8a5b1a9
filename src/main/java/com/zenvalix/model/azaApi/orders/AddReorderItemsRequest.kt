/*
 * Gson request body that sends reorder items under the size_list key.
 */
package com.zenvalix.model.azaApi.orders

import com.google.gson.annotations.SerializedName

data class AddReorderItemsRequest(
    @SerializedName("size_list")
    val sizeList: List<ReorderItemRequest>,
)
