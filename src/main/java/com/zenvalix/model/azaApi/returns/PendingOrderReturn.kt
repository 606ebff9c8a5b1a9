/*
 * Describes one order return: its id, kept as a string, and the list of items being returned.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class PendingOrderReturn(
    @SerializedName("order_return_id") val returnId: String,
    @SerializedName("order_return_items") val pendingItem: List<PendingReturnItem>
) {
}
