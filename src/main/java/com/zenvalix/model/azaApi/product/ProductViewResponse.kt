/*
 * Wraps the product payload under the JSON key data; data stays null when the response omits it.
 */
package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductViewResponse (
    @SerializedName("data")
    val data: ProductData? = null

) : ResponseModelBase(), Serializable
