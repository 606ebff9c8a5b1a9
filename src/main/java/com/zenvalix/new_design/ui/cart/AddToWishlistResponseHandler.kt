/*
 * Routes a wishlist response for a product: success sends the wishlist event, refreshes
 * recommendation icons and reports analytics, while failure shows a network error on the
 * fragment's view.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.wishlist.WishlistResponse

internal class AddToWishlistResponseHandler(
    private val product: Product,
    private val fragment: CartFragment
) : Function1<AzaResponse<WishlistResponse>, Unit> {
    override fun invoke(response: AzaResponse<WishlistResponse>) {
        response.onSuccess(AddToWishlistSuccessHandler(product, fragment))
        response.onError(AddToWishlistErrorHandler(fragment))
    }
}
