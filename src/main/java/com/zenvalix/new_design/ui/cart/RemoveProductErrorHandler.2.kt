package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal class RemoveProductErrorHandler(
    private val cartFragment: CartFragment,
) : (AzaResponse.Error<CartResponse>) -> Unit {
    /**
     * Shows the removal error; the adapter is left unchanged.
     */
    override fun invoke(errorResponse: AzaResponse.Error<CartResponse>) {
        cartFragment.showError(errorResponse.error)
    }
}
