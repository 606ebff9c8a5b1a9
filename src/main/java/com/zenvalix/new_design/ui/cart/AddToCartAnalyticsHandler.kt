/*
 * Reports the first analytics item of a successful cart response as an add-to-cart event; if the
 * data or its item list is null or empty, nothing is reported.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal object AddToCartAnalyticsHandler : (AzaResponse.Success<CartResponse>) -> Unit {
    override fun invoke(success: AzaResponse.Success<CartResponse>) {
        success.response.data?.analyticsItem?.firstOrNull()?.let(AnalyticsManager::addToCart)
    }
}
