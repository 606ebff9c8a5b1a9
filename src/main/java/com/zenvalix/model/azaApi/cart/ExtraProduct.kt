package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.productList.Product
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A product offered by a cart promotion; type tells the kind of offer, e.g. "product_for_x".
 */
class ExtraProduct(
    @SerializedName("type")
    val type: String?,
    @SerializedName("product")
    val product: Product
) : Serializable
