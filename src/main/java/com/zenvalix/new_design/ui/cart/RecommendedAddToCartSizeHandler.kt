/*
 * When a size is chosen for a recommended product, adds that size id to the cart through the view
 * model and hands the response to a handler holding the row position.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.product.ProductSize
import com.zenvalix.model.azaApi.subscribeAzaResponse

internal class RecommendedAddToCartSizeHandler(private val fragment: CartFragment,
                                               private val position: Int) : ((ProductSize) -> Unit) {
    override fun invoke(size: ProductSize) {
        fragment.bindToLifeCycle(fragment.viewModel.addToCart(size.id), fragment.viewLifecycleOwner)
                .subscribeAzaResponse(RecommendedAddToCartResponseHandler(fragment, position))
    }
}
