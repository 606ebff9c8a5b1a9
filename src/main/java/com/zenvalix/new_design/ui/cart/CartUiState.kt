/*
 * Cart screen state: loading and error flags, cart items, recommended products and total price,
 * starting as false, empty and 0.0.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.productList.Product

class CartUiState {
    var isLoading = false
        private set
    var isError = false
        private set
    val cartItems = emptyList<CartItem>()
    val recommendationProducts = emptyList<Product>()
    var totalPrice = 0.0
        private set
}
