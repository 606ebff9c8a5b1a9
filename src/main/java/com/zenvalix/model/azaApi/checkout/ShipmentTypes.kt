package com.zenvalix.model.azaApi.checkout

import com.google.gson.annotations.SerializedName

/**
 * DTO for online and offline shipment types.
 */
data class ShipmentTypes(
    @SerializedName("online") val online: ShipmentTypeDetail?,
    @SerializedName("offline") val offline: ShipmentTypeDetail?
)
