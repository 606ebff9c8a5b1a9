/*
 * Gson model of an address whose region property is read from the JSON key "voivodeship".
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class PocztaAddress(
    @SerializedName("city")
    val city: String,

    @SerializedName("street")
    val street: String,

    @SerializedName("voivodeship")
    val region: String
)
