/*
 * Maps a UPS pickup point parsed by Gson onto the InpostPoint map model, filling its address,
 * location, name, id and UPS type.
 */
package com.zenvalix.model.azaApi

import com.zenvalix.model.enums.MapPointType
import com.zenvalix.model.inpostApi.InpostPoint
import com.google.gson.annotations.SerializedName

data class UpsPoint(
    @SerializedName("id")
    val id: String,
    @SerializedName("latitude")
    val lat: Double,
    @SerializedName("longitude")
    val long: Double,
    @SerializedName("name")
    val name: String,
    @SerializedName("street")
    val street: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("postCode")
    val postCode: String
) {

    fun toPoint(): InpostPoint {
        val point = InpostPoint()
        val address = InpostPoint.Address()
        address.line1 = street.takeIf { it.isNotEmpty() } ?: ""
        // The postcode gets a leading comma only when it is non-empty, so "Lyon" and "69001" give
        // "Lyon, 69001", and an empty city gives ", 69001".
        address.line2 = "${city.takeIf { it.isNotEmpty() } ?: ""}${postCode.takeIf { it.isNotEmpty() }?.let { ", $it" } ?: ""}"
        point.address = address
        point.name = name
        point._id = id
        val location = InpostPoint.Location()
        location.latitude = lat
        location.longitude = long
        point.location = location
        point.opening_hours = ""
        point._type = MapPointType.getFromString("UPS")
        // The house number is the street's last space-separated word, and a street with no space
        // yields the whole street.
        point.addressDetails = InpostPoint.AddressDetails(city, city, postCode, street, street.substringAfterLast(" "), null)
        return point
    }
}
