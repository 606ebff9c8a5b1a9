/*
 * Gson maps order_item_id into itemsToReturn and size_id into sizeId.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class ReplaceItem (
    @SerializedName("order_item_id")
    var itemsToReturn: Int,
    @SerializedName("size_id")
    var sizeId: Int
)
