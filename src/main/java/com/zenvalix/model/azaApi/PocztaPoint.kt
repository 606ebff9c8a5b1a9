/*
 * Turns a post point read by Gson into an InpostPoint. toPoint blanks out empty street, city and
 * post code values, joins city and post code into a second address line, and copies the name into
 * both name and description. It also stores the description text as opening hours and splits the
 * street at its last space into a street and a building number.
 */
package com.zenvalix.model.azaApi

import com.zenvalix.model.enums.MapPointType
import com.zenvalix.model.inpostApi.InpostPoint
import com.google.gson.annotations.SerializedName

data class PocztaPoint(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("type") val type: String,
    @SerializedName("address") val address: PocztaAddress,
    @SerializedName("coordinates") val coordinates: PocztaCoordinates,
    @SerializedName("post_code") val postCode: String
) {
    fun toPoint(): InpostPoint {
        val point = InpostPoint()
        val _address = InpostPoint.Address()
        val line1 = if (address.street.isNullOrEmpty()) {
            null
        } else {
            address.street
        }
        val city = if (address.city.isNullOrEmpty()) {
            null
        } else {
            address.city
        }
        val zipCode = if (postCode.isNullOrEmpty()) {
            null
        } else {
            postCode
        }
        // listOfNotNull drops the missing parts: city "Kraków" with code "30-001" gives "Kraków,
        // 30-001", only the code gives "30-001", and neither gives "".
        val line2 = listOfNotNull(city, zipCode).joinToString(", ")

        // A missing street becomes an empty string here, not null.
        _address.line1 = line1 ?: ""
        _address.line2 = line2
        point.address = _address
        point.description = this.name
        point.name = this.name
        point._id = this.id
        val location = InpostPoint.Location()
        location.latitude = this.coordinates.lat
        location.longitude = this.coordinates.long
        point.location = location
        // The source description is carried as opening hours, because the name already fills the
        // description.
        point.opening_hours = this.description
        point._type = MapPointType.getFromString(this.type)
        // substringBeforeLast/AfterLast return the whole string when there is no space, so "Długa
        // 5" gives "Długa" and "5", but "Rynek" gives "Rynek" for both the street and the building
        // number.
        point.addressDetails = InpostPoint.AddressDetails(
            city = address.city,
            province = address.region,
            postCode = postCode,
            street = address.street.substringBeforeLast(" "),
            buildingNumber = address.street.substringAfterLast(" "),
            flatNumber = null
        )
        return point
    }

}
