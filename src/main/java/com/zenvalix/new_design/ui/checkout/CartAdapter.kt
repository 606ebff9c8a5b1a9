/*
 * Exposes a fixed list of cart items to the shared adapter base, which receives context and
 * activity as functions rather than as values.
 */
package com.zenvalix.new_design.ui.checkout

import android.app.Activity
import android.content.Context
import com.zenvalix.adapter.base.NewBaseAdapterProvider
import com.zenvalix.model.azaApi.cart.CartItem

class CartAdapter(
    private val cartItems: List<CartItem>,
    context: () -> Context,
    activity: () -> Activity,
) : NewBaseAdapterProvider<CartItem>(context, activity) {

    override fun getCollection(): List<CartItem> = cartItems
}
