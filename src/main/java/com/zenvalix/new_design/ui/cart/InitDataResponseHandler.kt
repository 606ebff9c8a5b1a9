/*
 * Routes a cart response to InitDataSuccessHandler or InitDataErrorHandler; both are stateless
 * objects, so nothing is captured and one instance serves every response.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess

internal object InitDataResponseHandler : (AzaResponse<CartResponse>) -> Unit {
    override fun invoke(response: AzaResponse<CartResponse>) {
        response.onSuccess(InitDataSuccessHandler)
        response.onError(InitDataErrorHandler)
    }
}
