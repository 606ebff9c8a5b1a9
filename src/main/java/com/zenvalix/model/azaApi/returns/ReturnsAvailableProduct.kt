/*
 * Gson model of a product for returns, listing its sizes and, from the product_units key, its
 * units.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class ReturnsAvailableProduct(
    @SerializedName("id")
    var id: Int,

    @SerializedName("code")
    var code: String,

    @SerializedName("sizes")
    var sizes: List<ReplaceSizes>,

    @SerializedName("product_units")
    var productUnit: List<ProductUnit>
)
