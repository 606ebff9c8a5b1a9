/*
 * Provides the RxJava step that follows a cart response with a wishlist fetch. The cart response
 * is ignored, so any value that arrives starts the fetch and replaces the cart result.
 */
package com.zenvalix.activity.main

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.wishlist.WishlistResponse

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class FetchWishlistAfterCart (val activity: MainActivity) : Function<AzaResponse<CartResponse>, SingleSource<out AzaResponse<WishlistResponse>>> {
    override fun apply(it: AzaResponse<CartResponse>): SingleSource<out AzaResponse<WishlistResponse>> {
        return activity.wishlistRepository.fetchWishlist()
    }

}
