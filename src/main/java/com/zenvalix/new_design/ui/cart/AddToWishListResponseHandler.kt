/*
 * Splits a wishlist response into its success and error branches. The success handler gets the
 * binding, fragment, cart item and position so it can update the cart view, while the error
 * handler needs only the fragment.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.databinding.NewDesignCartFragmentBinding
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.wishlist.WishlistResponse

internal class AddToWishListResponseHandler(private val binding: NewDesignCartFragmentBinding,
                                            private val fragment: CartFragment,
                                            private val cartItem: CartItem,
                                            private val position: Int) : ((AzaResponse<WishlistResponse>) -> Unit) {
    override fun invoke(response: AzaResponse<WishlistResponse>) {
        // Both handlers are registered for every response; onSuccess and onError on the response
        // decide which of them is actually called.
        response.onSuccess(AddToWishlistFromCartSuccessHandler(binding, fragment, cartItem, position))
        response.onError(AddToWishlistFromCartErrorHandler(fragment))
    }
}
