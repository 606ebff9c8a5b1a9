/*
 * Gson model of a coordinate pair, where JSON "lon" maps to the property long.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class PocztaCoordinates(
    @SerializedName("lat")
    val lat: Double,

    @SerializedName("lon")
    val long: Double
)
