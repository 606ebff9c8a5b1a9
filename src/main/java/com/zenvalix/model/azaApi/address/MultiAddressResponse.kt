/*
 * Gson-mapped response that carries the address list container under "data" and extends
 * ResponseModelBase; it is marked Java Serializable.
 */
package com.zenvalix.model.azaApi.address

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MultiAddressResponse(
    @SerializedName("data")
    val data: MultiAddresses?
) : ResponseModelBase(), Serializable
