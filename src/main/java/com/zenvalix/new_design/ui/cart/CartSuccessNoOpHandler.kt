/*
 * A success callback with an empty body, so a successful cart response triggers no action here.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse

internal object CartSuccessNoOpHandler : (AzaResponse.Success<CartResponse>) -> Unit {
    override fun invoke(success: AzaResponse.Success<CartResponse>) {
    }
}
