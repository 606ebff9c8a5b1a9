/*
 * Success callback for cart responses with an empty body, so the returned cart data is discarded.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal object InitDataSuccessHandler : ((AzaResponse.Success<CartResponse>) -> Unit) {
    override fun invoke(response: AzaResponse.Success<CartResponse>) { }
}
