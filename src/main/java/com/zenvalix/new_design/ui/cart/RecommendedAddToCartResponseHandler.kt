/*
 * Routes the add-to-cart response for a recommended product: success goes to a handler that
 * refreshes the row at the captured position, and error goes to one that shows the error.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess

internal class RecommendedAddToCartResponseHandler(private val fragment: CartFragment,
                                                   private val position: Int) : ((AzaResponse<CartResponse>) -> Unit) {
    override fun invoke(response: AzaResponse<CartResponse>) {
        response.onSuccess(RecommendedAddToCartSuccessHandler(fragment, position))
        response.onError(RecommendedAddToCartErrorHandler(fragment))
    }
}
