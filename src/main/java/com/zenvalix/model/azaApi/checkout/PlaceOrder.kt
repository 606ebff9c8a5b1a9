/*
 * Carries the order details that checkout sends as JSON, with Gson taking each key from the
 * @SerializedName annotation rather than from the Kotlin property name. The caller picks a saved
 * address by addressId or passes a full OrderAddress. Alongside that it can give the flat personal
 * fields (first_name, street, post, city and so on) and a parallel comp_* block for company data,
 * flagged by vatAddress.
 */
package com.zenvalix.model.azaApi.checkout

import com.google.gson.annotations.SerializedName

/**
 * Only paymentTypeId and companyCode must be given, since they have no default. Every other field
 * may stay null, except compCountry, which is "PL" unless set. The pickup and shipping point
 * fields are var, so they can be filled in after the object is built.
 */
data class PlaceOrder(

    val address: OrderAddress? = null,

    @SerializedName("address_id")
    val addressId: Long? = null,

    @SerializedName("vat_address")
    val vatAddress: Boolean? = null,

    @SerializedName("comp_name")
    val compName: String? = null,

    @SerializedName("comp_nip")
    val compNip: String? = null,

    @SerializedName("comp_street")
    val compStreet: String? = null,

    @SerializedName("comp_street_no")
    val compStreetNo: String? = null,

    @SerializedName("comp_street_no2")
    val compStreetNo2: String? = null,

    @SerializedName("comp_post")
    val compPost: String? = null,

    @SerializedName("comp_city")
    val compCity: String? = null,

    @SerializedName("comp_country")
    val compCountry: String? = "PL",

    @SerializedName("payment_type_id")
    val paymentTypeId: Int,

    @SerializedName("wh_company_code")
    val companyCode: String,

    @SerializedName("nip")
    val nip: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("street")
    val street: String? = null,

    @SerializedName("street_no")
    val streetNo: String? = null,

    @SerializedName("street_no2")
    val streetNo2: String? = null,

    @SerializedName("post")
    val post: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("country")
    val country: String? = null,

    @SerializedName("customer_type")
    val customerType: String? = null,

    @SerializedName("post_point")
    var postPoint: String? = null,

    @SerializedName("post_point_address")
    var postPointAddress: String? = null,

    @SerializedName("inpost_machine")
    var inpostMachine: String? = null,

    @SerializedName("inpost_address")
    var inpostMachineAddress: String? = null,

    @SerializedName("courier_remarks")
    var courierRemarks: String? = null,

    @SerializedName("shipping_point")
    var shipping_point: String? = null,

    @SerializedName("pickup_point")
    var point: PickupPoint? = null,

    @SerializedName("shipping_point_address")
    var shipping_point_address: String? = null
)
