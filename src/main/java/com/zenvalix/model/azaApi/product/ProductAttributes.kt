package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The product's detail rows and the measurements of the model wearing it.
 */
class ProductAttributes : Serializable {
    @SerializedName("product_attributes")
    var productAttributes: List<Attribute>? = null

    @SerializedName("model_dimensions")
    var modelDimensions: List<Attribute>? = null
}
