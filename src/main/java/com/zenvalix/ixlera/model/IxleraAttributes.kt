/*
 * Holds a product's attributes block, with Gson mapping snake_case JSON keys to the fields; codes,
 * prices and availability stay raw strings, and any missing key stays null.
 */
package com.zenvalix.ixlera.model

import com.google.gson.annotations.SerializedName

class IxleraAttributes {
    @SerializedName("product_id")
    var id: Long? = null

    @SerializedName("price_after_code_discount")
    var priceAfterDiscount: String? = null

    @SerializedName("min_code_price_value")
    var minCodePriceValue: String? = null

    @SerializedName("code_availability")
    var codeAvailability: String? = null

    @SerializedName("name_code_discount")
    var codeName: String? = null

    @SerializedName("omnibus_price")
    var omnibusPrice: String? = null
}
