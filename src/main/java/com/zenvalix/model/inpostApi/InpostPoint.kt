/*
 * Models a pickup point as Gson fills it, and turns it into a checkout PickupPoint or a one-line
 * address text. The nested Address, Location and AddressDetails classes hold the raw fields.
 * getPickupPoint reads addressDetails and description, while getFullAddressText reads only
 * address. _type decides which identifier the pickup point gets.
 */
package com.zenvalix.model.inpostApi

import com.zenvalix.model.azaApi.checkout.PickupPoint
import com.zenvalix.model.enums.MapPointType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InpostPoint : Serializable {
    open class Address {
        var line1: String? = null
        var line2: String? = null
    }

    open class Location {
        var latitude: Double? = null
        var longitude: Double? = null
    }

    data class AddressDetails(
        @SerializedName("city")
        val city: String,
        @SerializedName("province")
        val province: String,
        @SerializedName("post_code")
        val postCode: String,
        @SerializedName("street")
        val street: String,
        @SerializedName("building_number")
        val buildingNumber: String?,
        @SerializedName("flat_number")
        val flatNumber: String?)

    var _type: MapPointType = MapPointType.INPOST

    @SerializedName("name")
    var name: String? = null

    var _id: String? = null

    var address: Address? = null

    var location: Location? = null

    @SerializedName("address_details")
    var addressDetails: AddressDetails? = null

    @SerializedName("location_description")
    var description: String? = null

    /**
     * Falls back to name when _id is null.
     */
    fun getId() = _id ?: name

    var opening_hours: String? = null

    /**
     * The id is name for INPOST points and _id for any other type, and missing values become "".
     * Street and building number are joined with a space, so "Main" and "12" give "Main 12". A
     * null street gives "" even when a building number is set.
     */
    fun getPickupPoint() = PickupPoint(
        if(_type == MapPointType.INPOST) name ?: "" else _id ?: "",
        addressDetails?.city ?: "",
        description ?: "",
        addressDetails?.province ?: "",
        addressDetails?.street?.let { listOfNotNull(it, addressDetails?.buildingNumber).joinToString(" ") } ?: "",
        addressDetails?.postCode ?: "",
    )

    /**
     * Empty lines become null so that listOfNotNull drops them and no stray space appears. If both
     * lines are empty, the result is "".
     */
    fun getFullAddressText(): String {
        var line1 = address?.line1
        if (line1.isNullOrEmpty()) {
            line1 = null
        }

        var line2 = address?.line2
        if (line2.isNullOrEmpty()) {
            line2 = null
        }

        return listOfNotNull(line1, line2).joinToString(" ")
    }
}
