/*
 * Passes the error of a failed wishlist request made from the cart to the cart fragment, which
 * displays it.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.wishlist.WishlistResponse

internal class AddToWishlistFromCartErrorHandler(
    private val fragment: CartFragment
) : Function1<AzaResponse.Error<WishlistResponse>, Unit> {
    override fun invoke(error: AzaResponse.Error<WishlistResponse>) {
        fragment.showError(error.error)
    }
}
