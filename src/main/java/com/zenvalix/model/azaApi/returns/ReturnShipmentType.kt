/*
 * Gson model for one return shipment option read from JSON.
 */
package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

/**
 * Property names match the JSON keys except pointsLabel, which is read from points_label and is
 * the only nullable field.
 */
data class ReturnShipmentType(
    @SerializedName("id")
    var id: Int,

    @SerializedName("price")
    var price: Double,

    @SerializedName("iconPath")
    var iconPath: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("mapUrl")
    var mapUrl: String,

    @SerializedName("description")
    var description: List<SuperRichText>,

    @SerializedName("method")
    var method: String,

    @SerializedName("points_label")
    val pointsLabel: List<String>?
)
