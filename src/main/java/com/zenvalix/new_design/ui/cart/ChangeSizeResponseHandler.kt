/*
 * Routes a size-change cart response: success goes to ChangeSizeSuccessHandler with the row
 * position, and error goes to ChangeSizeErrorHandler.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess

internal class ChangeSizeResponseHandler(private val fragment: CartFragment,
                                         private val position: Int) : ((AzaResponse<CartResponse>) -> Unit) {
    override fun invoke(response: AzaResponse<CartResponse>) {
        // New handlers are built for each response, each carrying the position captured when this
        // handler was created.
        response.onSuccess(ChangeSizeSuccessHandler(fragment, position))
        response.onError(ChangeSizeErrorHandler(fragment))
    }
}
