/*
 * Wraps PayUStatusData from the JSON "data" key under a different property name, and it may be
 * null.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class PayUStatusResponse(
    @SerializedName("data")
    val payUStatusData: PayUStatusData? = null
) : ResponseModelBase()
