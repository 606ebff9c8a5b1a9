/*
 * Gson model of a search result; products stays null when the JSON has no products key.
 */
package com.zenvalix.model.azaApi.search

import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.productList.Product
import com.google.gson.annotations.SerializedName

data class SearchDataModel (
    @SerializedName("products")
    val products: List<Product>? = null
): ResponseModelBase()
