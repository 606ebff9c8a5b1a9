/*
 * Holds a customer address together with company invoicing data. Gson annotations map the fields
 * to snake_case JSON keys. Personal fields sit beside a parallel set of comp_ fields for the
 * company, and the country on both sides defaults to PL when the object is built from Kotlin.
 */
package com.zenvalix.model.azaApi.address

import com.google.gson.annotations.SerializedName

data class CompanyAddress(@SerializedName("id") val id: Long? = null,
                          @SerializedName("first_name") val firstName: String,
                          @SerializedName("last_name") val lastName: String? = null,
                          @SerializedName("street") val street: String,
                          @SerializedName("street_no") val street_no: String,
                          @SerializedName("street_no2") val street_no2: String?,
                          @SerializedName("post") val post: String,
                          @SerializedName("city") val city: String,
                          @SerializedName("country") val country: String? = "PL",
                          @SerializedName("phone") val phone: String?,
                          @SerializedName("email") val email: String? = null,
                          @SerializedName("customer_type") val customerType: String?,
                          @SerializedName("nip") val nip: String? = null,
                          @SerializedName("comp_name") val compName: String,
                          @SerializedName("comp_street") val compStreet: String,
                          @SerializedName("comp_nip") val compNip: String?,
                          @SerializedName("comp_street_no") val compStreet_no: String,
                          @SerializedName("comp_street_no2") val compStreet_no2: String?,
                          @SerializedName("comp_post") val compPost: String,
                          @SerializedName("comp_city") val compCity: String,
                          @SerializedName("comp_country") val compCountry: String? = "PL",
                          val isJstValue: Boolean? = null,
)
