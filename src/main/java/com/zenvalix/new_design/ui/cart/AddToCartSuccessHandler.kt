/*
 * After a successful add-to-cart call, refreshes the list row at the given position and reports
 * the first returned analytics item.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal class AddToCartSuccessHandler(
    private val fragment: CartFragment,
    private val position: Int
) : Function1<AzaResponse.Success<CartResponse>, Unit> {
    override fun invoke(success: AzaResponse.Success<CartResponse>) {
        fragment.productAdapter?.updatePosition(position)
        // Only the first element is reported, and a null or empty list sends nothing; the row
        // refresh above runs either way.
        success.response.data?.analyticsItem?.also { item ->
            item.firstOrNull()?.also { cart ->
                AnalyticsManager.addToCart(cart)
            }
        }
    }
}
