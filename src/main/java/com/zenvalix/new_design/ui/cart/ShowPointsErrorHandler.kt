/*
 * Shows the error of a failed points response through the fragment; its body matches
 * ShowCartErrorHandler.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal class ShowPointsErrorHandler(
    private val fragment: CartFragment,
) : (AzaResponse.Error<CartResponse>) -> Unit {
    override fun invoke(errorResponse: AzaResponse.Error<CartResponse>) {
        fragment.showError(errorResponse.error)
    }
}
