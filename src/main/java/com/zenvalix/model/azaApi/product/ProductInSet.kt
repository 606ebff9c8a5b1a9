package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A product of the same styling set; the card only checks whether the set has any.
 */
class ProductInSet : Serializable {
    @SerializedName("id")
    var id: Long = 0
}
