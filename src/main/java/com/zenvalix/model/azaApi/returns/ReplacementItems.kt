/*
 * Gson wrapper holding the availableProduct object under the name products.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class ReplacementItems (
    @SerializedName("availableProduct")
    var products: ReturnsAvailableProduct
    )
