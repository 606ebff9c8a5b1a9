/*
 * Starts a wishlist add for one cart item when called with no arguments, so it can be used as a
 * plain zero-argument callback.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.databinding.NewDesignCartFragmentBinding
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.subscribeAzaResponse

internal class AddToWishListAction(private val fragment: CartFragment,
                                   private val cartItem: CartItem,
                                   private val binding: NewDesignCartFragmentBinding,
                                   private val position: Int) : (() -> Unit) {
    override fun invoke() {
        // The view model call takes only the product id; the binding, fragment, item and position
        // are handed on to AddToWishListResponseHandler for use after the response arrives.
        fragment.bindToLifeCycle(fragment.viewModel.addToWishList(cartItem.productId), fragment.viewLifecycleOwner)
                .subscribeAzaResponse(AddToWishListResponseHandler(binding, fragment, cartItem, position))
    }
}
