/*
 * Wraps a pending order return together with a flag that tells whether it can be cancelled.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class PendingReturn(
    @SerializedName("orderReturn") val orderReturn: PendingOrderReturn,
    @SerializedName("canBeCancel") val canBeCancel: Boolean
) {
}
