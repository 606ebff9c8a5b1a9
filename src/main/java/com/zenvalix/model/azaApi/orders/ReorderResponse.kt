/*
 * Wraps reorder data read from the JSON data field, adding ResponseModelBase fields and Java
 * serialization.
 */
package com.zenvalix.model.azaApi.orders

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReorderResponse(
    @SerializedName("data")
    val data: ReorderData,
) : ResponseModelBase(), Serializable
