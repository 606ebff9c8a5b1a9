/*
 * Shows the error carried by a failed cart response through the fragment's own error display.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal class ShowCartErrorHandler(
    private val fragment: CartFragment,
) : (AzaResponse.Error<CartResponse>) -> Unit {
    override fun invoke(errorResponse: AzaResponse.Error<CartResponse>) {
        fragment.showError(errorResponse.error)
    }
}
