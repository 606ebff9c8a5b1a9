/*
 * Splits the response to a points request: a success goes to add-to-cart analytics, and an error
 * is shown through the fragment.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess

internal class PointsSubscribeHandler(
    private val fragment: CartFragment,
) : (AzaResponse<CartResponse>) -> Unit {
    override fun invoke(response: AzaResponse<CartResponse>) {
        response.onSuccess(AddToCartAnalyticsHandler)
        // A new error handler bound to this fragment is built for each response.
        response.onError(ShowPointsErrorHandler(fragment))
    }
}
