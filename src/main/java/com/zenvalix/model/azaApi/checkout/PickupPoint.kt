/*
 * Holds one pickup location read by Gson from JSON and formats it as a display address.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.utils.isNotEmptyOrNull
import com.google.gson.annotations.SerializedName

data class PickupPoint(
    @SerializedName("id")
    val id : String,
    @SerializedName("city")
    val  city: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("street")
    val  street: String,
    @SerializedName("postCode")
    val  postCode: String
){
    /**
     * Builds "postCode city, street" and, when isNotEmptyOrNull(name) holds, appends a space, a
     * line break and the name; e.g. 11-222, Town, Main 1, Kiosk gives "11-222 Town, Main 1
     * \nKiosk".
     */
    val pickupAddress : String
    get() = "$postCode $city, $street${ if(isNotEmptyOrNull(name)) " \n$name"  else ""}";
}
