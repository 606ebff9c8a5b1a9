/*
 * Handles a failed add-to-cart of a recommended product by passing the response's error to the
 * fragment's showError, with nothing retried.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal class RecommendedAddToCartErrorHandler(private val fragment: CartFragment) : (AzaResponse.Error<CartResponse>) -> Unit {
    override fun invoke(response: AzaResponse.Error<CartResponse>) {
        fragment.showError(response.error)
    }
}
