/*
 * Shows the error from a failed wishlist response through the shared network error helper,
 * anchored on the cart fragment's view.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.wishlist.WishlistResponse
import com.zenvalix.util.helpers.NetworkHelper

internal class AddToWishlistErrorHandler(
    private val fragment: CartFragment
) : Function1<AzaResponse.Error<WishlistResponse>, Unit> {
    override fun invoke(error: AzaResponse.Error<WishlistResponse>) {
        // requireView throws if the fragment has no view at this moment.
        NetworkHelper.onResponseError(
            fragment.requireView(),
            error.error
        )
    }
}
