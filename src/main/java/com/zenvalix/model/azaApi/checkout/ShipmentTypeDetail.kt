package com.zenvalix.model.azaApi.checkout

import com.google.gson.annotations.SerializedName

/**
 * DTO for a shipment type with title and items list.
 */
data class ShipmentTypeDetail(
    @SerializedName("title") val title: String,
    @SerializedName("items") val items: List<DeliveryItem>?
)
