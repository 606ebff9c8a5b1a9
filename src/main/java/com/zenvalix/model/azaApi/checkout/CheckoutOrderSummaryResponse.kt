/*
 * Gson response wrapper that adds a nullable order summary under "data" to ResponseModelBase.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class CheckoutOrderSummaryResponse(
    @SerializedName("data")
    var data: CheckoutOrderSummary?= null
) : ResponseModelBase() {
}
