/*
 * Adds an optional data object to ResponseModelBase, left null when the JSON has no data key.
 */
package com.zenvalix.model.azaApi.address

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class ShipmentAdressResponse(
    @SerializedName("data")
    val data: ShipmentAddressData? = null
): ResponseModelBase()
