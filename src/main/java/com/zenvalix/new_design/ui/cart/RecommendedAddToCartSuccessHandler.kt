/*
 * Completes a successful recommended add-to-cart by refreshing the adapter row at the stored
 * position when an adapter exists, then logging the first analytics item of the returned cart as
 * an add-to-cart.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal class RecommendedAddToCartSuccessHandler(private val fragment: CartFragment,
                                                  private val position: Int) : (AzaResponse.Success<CartResponse>) -> Unit {
    override fun invoke(response: AzaResponse.Success<CartResponse>) {
        fragment.productAdapter?.apply {
            updatePosition(position)
        }
        // If data, the list or its first element is missing, nothing is logged.
        response.response.data?.analyticsItem?.firstOrNull()?.let {
            AnalyticsManager.addToCart(it)
        }
    }
}
