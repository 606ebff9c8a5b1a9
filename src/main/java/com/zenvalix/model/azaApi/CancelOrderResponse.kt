/*
 * Wraps the cancel-order response body, whose data field carries resignation reasons.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class CancelOrderResponse(
    @SerializedName("data")
    val data: com.zenvalix.model.azaApi.Data
) : ResponseModelBase()
