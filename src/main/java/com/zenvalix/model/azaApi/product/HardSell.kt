package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A rotating sales message on the product card; delay is how long it shows, in milliseconds.
 */
class HardSell : Serializable {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("delay")
    var delay: Long = 0
}
