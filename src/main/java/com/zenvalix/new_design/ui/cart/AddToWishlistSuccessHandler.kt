/*
 * After a product is added to the wishlist, sends the tracking event, refreshes the wishlist icons
 * in the recommendations and reports analytics.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.wishlist.WishlistResponse

internal class AddToWishlistSuccessHandler(
    private val product: Product,
    private val fragment: CartFragment
) : Function1<AzaResponse.Success<WishlistResponse>, Unit> {
    override fun invoke(success: AzaResponse.Success<WishlistResponse>) {
        // The event is built from the product this handler was created with, not from the
        // response.
        SunriseManager
            .prepareAddToWishlistEvent(
                product
            )
            .addToWishlistEvent()

        fragment.recommendationProductsAdapter?.updateWishlistIcons()

        // Unlike the cart handlers, the whole analytics item is passed on rather than its first
        // element; a null item reports nothing.
        success.response.data?.analyticsItem?.also { item ->
            AnalyticsManager.addToWishlist(item)
        }
    }
}
