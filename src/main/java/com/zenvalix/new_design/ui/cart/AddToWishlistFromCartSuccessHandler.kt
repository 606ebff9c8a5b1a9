/*
 * When a cart item is saved to the wishlist, confirms this with a snackbar and then removes that
 * item from the cart list at its position.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.R
import com.zenvalix.databinding.NewDesignCartFragmentBinding
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.wishlist.WishlistResponse
import com.zenvalix.utils.view.CustomSnackBar
import com.zenvalix.utils.view.findSuitableParent

internal class AddToWishlistFromCartSuccessHandler(
    private val binding: NewDesignCartFragmentBinding,
    private val fragment: CartFragment,
    private val cartItem: CartItem,
    private val position: Int
) : Function1<AzaResponse.Success<WishlistResponse>, Unit> {
    override fun invoke(success: AzaResponse.Success<WishlistResponse>) {
        // The snackbar action does nothing, so tapping it changes nothing; if make returns null,
        // no message appears, but the removal below still runs.
        CustomSnackBar.make(
            findSuitableParent(binding.root),
            AddToWishlistSnackBarAction,
            null,
            fragment.getString(R.string.add_product_to_wishlist)
        )?.show()
        fragment.removeProduct(
            cartItem,
            position
        )
    }
}
