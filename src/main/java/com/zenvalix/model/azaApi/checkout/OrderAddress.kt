/*
 * Holds a checkout address that Gson maps to snake_case JSON keys, with personal details plus
 * optional company fields used when vatAddress is true.
 */
package com.zenvalix.model.azaApi.checkout

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin defaults here, such as vatAddress false and null company fields, apply only when this
 * constructor runs.
 */
data class OrderAddress(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    val email: String? = null,
    val phone: String?,
    val street: String,
    @SerializedName("street_no")
    val streetNo: String,
    @SerializedName("street_no2")
    val streetNo2: String?,
    val post: String,
    val city: String,
    val country: String?,
    @SerializedName("vat_address")
    val vatAddress: Boolean = false,
    @SerializedName("comp_name")
    val compName: String? = null,
    @SerializedName("comp_nip")
    val compNip: String? = null,
    @SerializedName("comp_street")
    val compStreet: String? = null,
    @SerializedName("comp_post")
    val compPost: String? = null,
    @SerializedName("comp_city")
    val compCity: String? = null,
    @SerializedName("comp_country")
    val compCountry: String? = null,
)
