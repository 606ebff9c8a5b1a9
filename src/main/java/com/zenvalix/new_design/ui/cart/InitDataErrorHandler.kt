/*
 * Error callback for cart responses that ignores the error, so neither state nor UI changes.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal object InitDataErrorHandler : ((AzaResponse.Error<CartResponse>) -> Unit) {
    override fun invoke(response: AzaResponse.Error<CartResponse>) { }
}
