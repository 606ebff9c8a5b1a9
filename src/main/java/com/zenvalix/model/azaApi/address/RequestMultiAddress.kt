/*
 * Carries one address for a request, with Gson mapping multi-word properties to snake_case JSON
 * keys.
 */
package com.zenvalix.model.azaApi.address

import com.google.gson.annotations.SerializedName

/**
 * Only fatherName, country, district and region default to null; the other nullable fields must be
 * passed explicitly.
 */
data class RequestMultiAddress(
    val id: Long?,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("father_name")
    val fatherName: String? = null,
    val phone: String?,
    val street: String,
    @SerializedName("street_no")
    val streetNo: String,
    @SerializedName("street_no2")
    val streetNo2: String?,
    val post: String,
    val city: String,
    val country: String? = null,
    val district: String? = null,
    val region: String? = null,
    @SerializedName("customer_type")
    val customerType: String?,
)
