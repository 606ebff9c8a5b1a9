/*
 * API response whose "data" object holds the post point list, plus the base status fields.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class PocztaPolskaPointsResponse(
    @SerializedName("data") val postPoints: PocztaPointList? = null
) : ResponseModelBase()
