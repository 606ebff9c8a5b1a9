/*
 * Reacts to a new size being picked for an item already in the cart by asking the view model to
 * switch from the item's current size id to the chosen size's id.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.product.ProductSize
import com.zenvalix.model.azaApi.subscribeAzaResponse

internal class ChangeSizeSelectionHandler(private val fragment: CartFragment,
                                          private val cartItem: CartItem,
                                          private val position: Int) : ((ProductSize) -> Unit) {
    override fun invoke(size: ProductSize) {
        // The request uses only the two size ids; the position is passed on so the success path
        // can refresh that row.
        fragment.bindToLifeCycle(fragment.viewModel.changeSize(cartItem.sizeId, size.id), fragment.viewLifecycleOwner)
                .subscribeAzaResponse(ChangeSizeResponseHandler(fragment, position))
    }
}
