/*
 * Gson model that wraps one ReturnShipment under the JSON data key and extends ResponseModelBase.
 */
package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class ReturnShipmentResponse(
    @SerializedName("data")
    var data: ReturnShipment
) : ResponseModelBase()
