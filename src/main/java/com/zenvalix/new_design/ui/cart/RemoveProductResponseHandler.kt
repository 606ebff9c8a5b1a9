/*
 * Routes a remove-product response: success receives the item, binding and position so it can show
 * a snackbar, refresh the row and report analytics, while failure shows the error on the fragment.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.databinding.NewDesignCartFragmentBinding
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess

internal class RemoveProductResponseHandler(
    private val cartItem: CartItem,
    private val binding: NewDesignCartFragmentBinding,
    private val fragment: CartFragment,
    private val position: Int
) : Function1<AzaResponse<CartResponse>, Unit> {
    override fun invoke(response: AzaResponse<CartResponse>) {
        response.onSuccess(RemoveProductSuccessHandler(cartItem, binding, fragment, position))
        response.onError(RemoveProductErrorHandler(fragment))
    }
}
