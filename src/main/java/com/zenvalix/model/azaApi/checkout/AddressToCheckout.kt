/*
 * Address and consent flags to be sent as JSON at checkout. The primary constructor sets every
 * field, including six optional company fields. The secondary constructor covers the case with no
 * company details. The class implements Serializable, so it can also go through Java
 * serialization.
 */
package com.zenvalix.model.azaApi.checkout

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only `post` is public; every other field is a private var with no getter or setter. Gson reaches
 * those through reflection, so they matter only for JSON. `firstName` and the company fields may
 * be null.
 */
class  AddressToCheckout(
    @SerializedName("first_name") private var firstName: String?,
    @SerializedName("last_name") private var lastName: String,
    @SerializedName("phone") private var phone: String,
    @SerializedName("street") private var street: String,
    @SerializedName("street_no") private var street_no: String,
    @SerializedName("street_no2") private var street_no2: String,
    @SerializedName("post") val post: String,
    @SerializedName("city") private var city: String,
    @SerializedName("country" ) private var country: String,
    @SerializedName("vat_address" ) private var vat_address: Boolean,
    @SerializedName("comp_name" ) private var comp_name: String?,
    @SerializedName("comp_nip" ) private var comp_nip: String?,
    @SerializedName("comp_street" ) private var comp_street: String?,
    @SerializedName("comp_post" ) private var comp_post: String?,
    @SerializedName("comp_city" ) private var comp_city: String?,
    @SerializedName("comp_country" ) private var comp_country: String?,
    @SerializedName("rules_news" ) private var rules_news: Boolean,
    @SerializedName("rules_regulations" ) private var rules_regulations: Boolean
) : Serializable {

    /**
     * This delegates to the primary constructor with all six company fields (name, NIP, street,
     * post, city, country) set to null. The `vat_address` value passes through unchanged, so a
     * caller can pass true with no company details.
     */
    constructor(
        firstName: String? ,
        lastName : String,
        phone : String,
        street : String,
        street_no : String,
        street_no2 : String,
        post : String,
        city : String,
        country : String,
        vat_address : Boolean,
        rules_news : Boolean,
        rules_regulations : Boolean
    ) : this (
        firstName,
        lastName,
        phone,
        street,
        street_no,
        street_no2,
        post,
        city,
        country,
        vat_address,
        null,
        null,
        null,
        null,
        null,
        null,
        rules_news,
        rules_regulations
    )
}
