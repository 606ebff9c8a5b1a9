/*
 * Gson-mapped purchase limit paired with the error message to show, both nullable and mutable.
 */
package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

data class ProductLimit(
    @SerializedName("limit")
    var limit: Int? = null,

    @SerializedName("errorMessage")
    var errorMessage: ErrorMessage? = null
)
