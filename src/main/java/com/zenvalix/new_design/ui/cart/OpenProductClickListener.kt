/*
 * Opens the product view for a clicked cart item by building a ProductViewUri from its product id
 * and photo and sending it through NavHelper.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ProductViewUri

internal object OpenProductClickListener : ((CartItem, Int) -> Unit) {
    override fun invoke(cartItem: CartItem, position: Int) {
        NavHelper.deeplinkUri(ProductViewUri(cartItem.productId, cartItem.photo, false)).sendEvent()
    }
}
