// Stand-in for the pickup-point searches (InPost, Poczta Polska, DPD, UPS, Orlen Paczka), which the app sends to the
// host of EnvironmentHelper.pickupPointsUrl (part of ShopStubServer): the points of shop-data.json's "pickupPoints"
// of the asked provider within 20 km of the given location (UPS: with the given postcode's first two digits; Orlen:
// all, as its XML list), in the form each provider's API gives them; isCOD=1 keeps the points that take cash.
package com.zenvalix.stub

import com.google.gson.JsonObject
import kotlin.math.cos
import kotlin.math.sqrt
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

internal fun ShopStubServer.pickupAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? {
    val at = (url.queryParameter("relative_point")?.split(",") ?: listOf(url.queryParameter("lat"), url.queryParameter("lng")))
        .mapNotNull { it?.toDoubleOrNull() }
    val cod = url.queryParameter("isCOD") == "1"
    val near = { provider: String ->
        data.getAsJsonArray("pickupPoints").map { it.asJsonObject }.filter { p ->
            p["provider"].asString == provider && (!cod || p["cod"]?.asBoolean == true) &&
                (at.size < 2 || km(at[0], at[1], p["lat"].asDouble, p["lng"].asDouble) < 20)
        }
    }
    return when {
        path == "inpost/points" && at.size == 2 -> mapOf("items" to near("INPOST").map { p ->
            mapOf("name" to p["id"].asString, "location" to mapOf("latitude" to p["lat"], "longitude" to p["lng"]),
                "address" to mapOf("line1" to p["street"].asString, "line2" to "${p["postCode"].asString} ${p["city"].asString}"),
                "address_details" to mapOf("city" to p["city"], "province" to p["region"], "post_code" to p["postCode"], "street" to p["street"].asString.substringBeforeLast(" "),
                    "building_number" to p["street"].asString.substringAfterLast(" ")),
                "location_description" to p["name"], "opening_hours" to p["hours"])
        })
        path == "poczta/points" && at.size == 2 -> success(mapOf("data" to mapOf("postPoints" to near("POCZTA").map { p ->
            mapOf("id" to p["id"], "name" to p["name"], "description" to p["hours"], "type" to "POCZTA", "post_code" to p["postCode"],
                "address" to mapOf("city" to p["city"], "street" to p["street"], "voivodeship" to p["region"]),
                "coordinates" to mapOf("lat" to p["lat"], "lon" to p["lng"]))
        })))
        path == "dpd/points" && at.size == 2 -> mapOf("items" to mapOf("items" to near("DPD").map { plain(it) + ("country" to "POL") }))
        path.startsWith("ups/search/") -> mapOf("points" to near("UPS").filter { it["postCode"].asString.take(2) == path.substringAfterLast("/").take(2) }.map { plain(it) })
        path.endsWith("GiveMeAllLocationWithAllDataWithZipCode") -> MockResponse().setHeader("Content-Type", "text/xml").setBody(
            "<DataSet><diffgram><NewDataSet>" + near("ORLEN").joinToString("") { p ->
                "<LocationWithAllData2><DestinationCode>${p["id"].asString}</DestinationCode><StreetName>${p["street"].asString}</StreetName>" +
                    "<City>${p["city"].asString}</City><Zipcode>${p["postCode"].asString}</Zipcode><Latitude>${p["lat"]}</Latitude>" +
                    "<Longitude>${p["lng"]}</Longitude><CashOnDelivery>${p["cod"]?.asBoolean == true}</CashOnDelivery></LocationWithAllData2>"
            } + "</NewDataSet></diffgram></DataSet>")
        else -> null
    }
}

private fun plain(p: JsonObject) = mapOf("id" to p["id"], "name" to p["name"], "street" to p["street"], "city" to p["city"],
    "postCode" to p["postCode"], "latitude" to p["lat"], "longitude" to p["lng"])

/** The distance in km between two positions (flat-earth approximation, good for a city). */
private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dx = (lng2 - lng1) * 111.32 * cos(Math.toRadians((lat1 + lat2) / 2))
    val dy = (lat2 - lat1) * 110.57
    return sqrt(dx * dx + dy * dy)
}
