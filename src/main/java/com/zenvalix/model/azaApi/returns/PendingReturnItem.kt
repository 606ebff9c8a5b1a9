/*
 * Describes one line of a pending return: its id, status text, numeric kind and the ordered item
 * it points to.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class PendingReturnItem(
    @SerializedName("id") val id:Int,
    @SerializedName("status_text") val status: String,
    @SerializedName("kind") val kind: Int,
    @SerializedName("order_item") val items: PendingItemReturn
) {
}
