/*
 * Holds the product list taken from a stylization set response's data object.
 */
package com.zenvalix.model.azaApi.stylization

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StylizationSetData : Serializable {
    @SerializedName("products")
    var products: List<StylizationProduct>? = null
}
