/*
 * One recommended product as Gson reads it, with title mapped to name and nested price and
 * attribute objects.
 */
package com.zenvalix.ixlera.model

import com.google.gson.annotations.SerializedName

class IxleraProduct {
    @SerializedName("imageLink")
    var imageLink: String? = null

    @SerializedName("title")
    var name: String? = null

    @SerializedName("price")
    var priceValue: IxleraPrice? = null

    @SerializedName("salePrice")
    var salePrice: IxleraPrice? = null

    @SerializedName("attributes")
    var attributes: IxleraAttributes? = null
    var correlationId: String? = null
    /**
     * This property has no backing field, so Gson ignores it; it always returns the current
     * imageLink.
     */
    val imageUrl: String?
        get() = imageLink
}
