package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

/**
 * A complained-about order item with its uploaded photos and the user's description.
 */
data class ComplaintItem(
    @SerializedName("order_item_id")
    val orderItemId: Int,
    @SerializedName("photos")
    val photos: List<String>,
    @SerializedName("description")
    val description: String?
)
