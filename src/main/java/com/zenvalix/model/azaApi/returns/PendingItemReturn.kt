/*
 * Describes the ordered item behind a return line: its id, its price and a size that nests the
 * product.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class PendingItemReturn(
    @SerializedName("id") val id: Int,
    @SerializedName("price") val price: Double,
    @SerializedName("size") val size: PendingItemSize
) {

}
