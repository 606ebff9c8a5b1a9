/*
 * Wraps the customer_address_list JSON array; list stays null when the key is absent.
 */
package com.zenvalix.model.azaApi.address

import com.google.gson.annotations.SerializedName

data class MultiAddresses(
    @SerializedName("customer_address_list")
    val list: List<MultiAddress>?
)
