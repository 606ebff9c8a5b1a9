/*
 * Passes the error of a failed remove-product request to the cart fragment, which displays it.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal class RemoveProductErrorHandler(
    private val fragment: CartFragment
) : Function1<AzaResponse.Error<CartResponse>, Unit> {
    override fun invoke(error: AzaResponse.Error<CartResponse>) {
        fragment.showError(error.error)
    }
}
