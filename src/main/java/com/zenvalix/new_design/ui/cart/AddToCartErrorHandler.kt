/*
 * Forwards the error carried by a failed add-to-cart response to the cart fragment, which displays
 * it.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal class AddToCartErrorHandler(
    private val fragment: CartFragment
) : Function1<AzaResponse.Error<CartResponse>, Unit> {
    override fun invoke(error: AzaResponse.Error<CartResponse>) {
        fragment.showError(error.error)
    }
}
