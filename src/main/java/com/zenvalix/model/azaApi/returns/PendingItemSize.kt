/*
 * Holds an item's size label and an optional unified label, plus the product that this size
 * belongs to.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class PendingItemSize(
    @SerializedName("size_label") val size: String,
    @SerializedName("size_label_unified") val sizeUnified: String?,
    @SerializedName("product") val product: PendingItem
) {

}
