/*
 * Binds one location record from XML, ignoring unknown elements, and turns it into an InpostPoint.
 * Every listed element is optional. Missing text stays an empty string and missing coordinates
 * stay 0.0, so toPoint always has values to copy.
 */
package com.zenvalix.model.azaApi.orlenApi

import com.zenvalix.model.enums.MapPointType
import com.zenvalix.model.inpostApi.InpostPoint
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "LocationWithAllData2", strict = false)
data class LocationWithAllData(
    @field:Element(name = "DestinationCode", required = false)
    var destinationCode: String = "",
    @field:Element(name = "StreetName", required = false)
    var streetName: String = "",
    @field:Element(name = "BuildingNumber", required = false)
    var buildingNumber: String = "",
    @field:Element(name = "City", required = false)
    var city: String = "",
    @field:Element(name = "Zipcode", required = false)
    var zipCode: String = "",
    @field:Element(name = "District", required = false)
    var district: String = "",
    @field:Element(name = "Longitude", required = false)
    var longitude: Double = 0.0,
    @field:Element(name = "Latitude", required = false)
    var latitude: Double = 0.0,
    @field:Element(name = "Province", required = false)
    var province: String = "",
    @field:Element(name = "CashOnDelivery", required = false)
    var cashOnDelivery: Boolean = false,
    @field:Element(name = "OpeningHours", required = false)
    var openingHours: String = "",
    @field:Element(name = "Location", required = false)
    var location: String = "",
    @field:Element(name = "PSD", required = false)
    var psd: String = "",
    @field:Element(name = "Available", required = false)
    var available: String = "",
    @field:Element(name = "Mikrorejon", required = false)
    var mikrorejon: String = "",
    @field:Element(name = "PointType", required = false)
    var pointType: String = "",
    @field:ElementList(entry = "NearestPoint", inline = false, required = false)
    var nearestPoints: List<NearestPoint>? = null,
    var _type: MapPointType = MapPointType.ORLEN
) {

    // Builds a new InpostPoint on each call from the current field values. nearestPoints, psd,
    // available, cashOnDelivery and openingHours are not carried into the result.
    fun toPoint(): InpostPoint {
        val point = InpostPoint()
        val address = InpostPoint.Address()
        // The ifEmpty-then-elvis pair gives back the same string in both cases, so line1 is just
        // streetName, or empty when it is absent.
        address.line1 = streetName.ifEmpty { null } ?: ""
        // City and zip are joined with a comma only when the zip is present. "Gdansk" and "80-001"
        // give "Gdansk, 80-001". An empty city with "80-001" gives ", 80-001". "Gdansk" with an
        // empty zip gives "Gdansk".
        address.line2 = (city.ifEmpty { null }?: "") + (zipCode.ifEmpty { null }?.let { ", $it" } ?: "")
        point.address = address
        // destinationCode is both the display name and the id, so records sharing a code become
        // points with equal ids.
        point.name = destinationCode
        point._id = destinationCode
        val location = InpostPoint.Location()
        location.latitude = latitude
        location.longitude = longitude
        point.location = location
        point.opening_hours = ""
        // The type comes from the fixed string "ORLEN" and not from this object's _type field.
        point._type = MapPointType.getFromString("ORLEN")
        // Arguments are positional: city is passed twice and the last is null. The parameter order
        // of AddressDetails decides which field each value fills.
        point.addressDetails = InpostPoint.AddressDetails(
            city,
            city,
            zipCode,
            streetName,
            buildingNumber,
            null
        )
        return point
    }
}
