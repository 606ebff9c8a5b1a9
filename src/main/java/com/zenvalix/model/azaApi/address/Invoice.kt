/*
 * Holds a company's invoice details under short JSON keys, with country defaulting to PL.
 */
package com.zenvalix.model.azaApi.address

import com.google.gson.annotations.SerializedName

/**
 * compName is read from the JSON key name.
 */
data class Invoice(
    @SerializedName("name") val compName: String,
    @SerializedName("nip") val nip: String,
    @SerializedName("street") val street: String,
    @SerializedName("post") val post: String,
    @SerializedName("city") val city: String,
    @SerializedName("country") val country: String? = "PL"
)
