/*
 * Wraps one MultiAddress under the JSON key customer_address, not shipmentAddress.
 */
package com.zenvalix.model.azaApi.address

import com.google.gson.annotations.SerializedName

data class ShipmentAddressData(
    @SerializedName("customer_address")
    val shipmentAddress: MultiAddress
)
