/*
 * Gson model that wraps the cart items found under the products key.
 */
package com.zenvalix.model.azaApi.orders

import com.zenvalix.model.azaApi.cart.CartItem
import com.google.gson.annotations.SerializedName

data class ReorderData(
    @SerializedName("products")
    val products: List<CartItem>,
)
