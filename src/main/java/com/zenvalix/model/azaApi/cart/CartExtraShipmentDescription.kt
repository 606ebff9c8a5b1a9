/*
 * Gson model for the cart's shipment section; the vals start null and Gson fills them by
 * reflection.
 */
package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

class CartExtraShipmentDescription {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("linkName")
    val linkName: String? = null

    @SerializedName("link")
    val link: String? = null
}
