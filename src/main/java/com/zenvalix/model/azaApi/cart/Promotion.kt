package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A promotion running on the cart.
 */
class Promotion : Serializable {
    @SerializedName("title")
    var title: String? = null
}
