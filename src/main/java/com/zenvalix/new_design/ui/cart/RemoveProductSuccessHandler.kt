/*
 * After a successful remove-product call, may show a confirmation snackbar, then refreshes the row
 * at the position and reports the first returned analytics item as a cart removal.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.R
import com.zenvalix.databinding.NewDesignCartFragmentBinding
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.utils.view.CustomSnackBar
import com.zenvalix.utils.view.findSuitableParent

internal class RemoveProductSuccessHandler(
    private val cartItem: CartItem,
    private val binding: NewDesignCartFragmentBinding,
    private val fragment: CartFragment,
    private val position: Int
) : Function1<AzaResponse.Success<CartResponse>, Unit> {
    override fun invoke(success: AzaResponse.Success<CartResponse>) {
        // The snackbar appears only when the item's quantity was exactly 1; with a quantity of 3,
        // only the row refresh and analytics run.
        if (cartItem.quantity == 1) {
            CustomSnackBar.make(
                findSuitableParent(binding.root),
                RemoveProductSnackBarAction,
                null,
                fragment.getString(R.string.remove_product)
            )?.show()
        }
        fragment.productAdapter?.updatePosition(position)
        // Only the first element is reported; a null or empty list reports nothing.
        success.response.data?.analyticsItem?.also { item ->
            item.firstOrNull()?.also { cart ->
                AnalyticsManager.removeFromCart(cart, true)
            }
        }
    }
}
