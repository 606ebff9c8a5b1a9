/*
 * Handles the result of a cart request: a success goes to the no-op handler and is ignored, while
 * an error is shown through ShowCartErrorHandler bound to this fragment.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess

internal class SubscribeCartResponseHandler(
    private val fragment: CartFragment,
) : (AzaResponse<CartResponse>) -> Unit {
    override fun invoke(response: AzaResponse<CartResponse>) {
        response.onSuccess(CartSuccessNoOpHandler)
        response.onError(ShowCartErrorHandler(fragment))
    }
}
