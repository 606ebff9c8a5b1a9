package com.zenvalix.new_design.ui.cart

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal class RemoveProductSuccessHandler(
    private val cartFragment: CartFragment,
    private val position: Int,
) : (AzaResponse.Success<CartResponse>) -> Unit {
    override fun invoke(success: AzaResponse.Success<CartResponse>) {
        // The adapter update runs even without analytics data; a null adapter skips it.
        cartFragment.productAdapter?.updatePosition(position)
        // Only the first analytics item is reported as a removal.
        success.response.data?.analyticsItem?.firstOrNull()?.let {
            AnalyticsManager.removeFromCart(it, true)
        }
    }
}
