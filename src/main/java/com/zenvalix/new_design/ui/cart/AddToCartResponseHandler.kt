/*
 * Routes an add-to-cart response to its outcome: success refreshes the affected row and reports
 * analytics, while an error is shown on the fragment.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess

internal class AddToCartResponseHandler(
    private val fragment: CartFragment,
    private val position: Int
) : Function1<AzaResponse<CartResponse>, Unit> {
    override fun invoke(response: AzaResponse<CartResponse>) {
        response.onSuccess(AddToCartSuccessHandler(fragment, position))
        response.onError(AddToCartErrorHandler(fragment))
    }
}
