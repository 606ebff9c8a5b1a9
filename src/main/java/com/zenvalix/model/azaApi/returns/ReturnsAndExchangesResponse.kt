/*
 * Gson response that wraps ReturnsAndExchangesData; data is nullable and defaults to null, so
 * check it before use.
 */
package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class ReturnsAndExchangesResponse(
    @SerializedName("data")
    val data: ReturnsAndExchangesData? = null
) : ResponseModelBase()
