/*
 * Gson-mapped record of one product unit, linking its id and product_id to a numeric size, string
 * value and UnitAttribute.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class ProductUnit(
    @SerializedName("id")
    var id: Int,
    @SerializedName("product_id")
    var productId: Int,
    @SerializedName("size")
    var size: Int,
    @SerializedName("value")
    var value: String,
    @SerializedName("product_attribute")
    var attribute: UnitAttribute
)
