/*
 * Gson models of the DPD point search reply, plus the conversion of each point into the shared
 * InpostPoint model used for map points.
 */
package com.zenvalix.model.dpdApi

import com.zenvalix.model.enums.MapPointType
import com.zenvalix.model.inpostApi.InpostPoint
import com.google.gson.annotations.SerializedName

/**
 * The DPD point search reply: the points sit under "items", inside another "items".
 */
data class DpdResponse(
    @SerializedName("items")
    val items: DpdPointList? = null
)

data class DpdPointList(
    @SerializedName("items")
    val items: List<DpdPoint>? = null
)

data class DpdPoint(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("street")
    val street: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("postCode")
    val postCode: String,
    @SerializedName("country")
    val country: String?,
    @SerializedName("latitude")
    val lat: Double,
    @SerializedName("longitude")
    val long: Double
) {

    /**
     * Maps a DPD point onto the shared InpostPoint model, tagged as a DPD type.
     */
    fun toPoint(): InpostPoint {
        val point = InpostPoint()
        val address = InpostPoint.Address()
        address.line1 = street
        // Example: city "Lodz" and postCode "90-001" give "Lodz, 90-001"; an empty postCode is
        // dropped, giving just "Lodz".
        address.line2 = listOfNotNull(city, postCode.takeIf { it.isNotEmpty() }).joinToString(", ")
        point.address = address
        point.name = name
        // The description repeats the name, since DpdPoint carries no separate description field.
        point.description = name
        point._id = id
        val location = InpostPoint.Location()
        location.latitude = lat
        location.longitude = long
        point.location = location
        point.opening_hours = ""
        point._type = MapPointType.getFromString("DPD")
        // The street is split at its last space, so "Main Street 12" gives "Main Street" and "12";
        // with no space, both parts are the whole street text.
        point.addressDetails = InpostPoint.AddressDetails(city, city, postCode, street.substringBeforeLast(" "), street.substringAfterLast(" "), null)
        return point
    }
}
