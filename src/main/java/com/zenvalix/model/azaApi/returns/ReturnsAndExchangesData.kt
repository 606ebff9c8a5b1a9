/*
 * Gson model that exposes the JSON orderReturns list as returns.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class ReturnsAndExchangesData(
    @SerializedName("orderReturns")
    val returns: List<ReturnData>
)
