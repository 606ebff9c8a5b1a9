/*
 * Declares the wishlist calls as Singles. Each one answers with the whole WishlistResponse.
 * Products are added or removed either one at a time by id or several at once in a
 * ProductsToChangeInWishlist body.
 */
package com.zenvalix.services.aza

import com.zenvalix.model.azaApi.wishlist.ProductsToChangeInWishlist
import com.zenvalix.model.azaApi.wishlist.WishlistResponse

import io.reactivex.rxjava3.core.Single

interface WishlistApi {

    fun loadWishlist(): Single<WishlistResponse>

    fun addProductToWishlist(productId: Long): Single<WishlistResponse>

    fun addProductsToWishlist(productsToChangeInWishlist: ProductsToChangeInWishlist): Single<WishlistResponse>

    fun deleteProductsFromWishlist(productsToChangeInWishlist: ProductsToChangeInWishlist): Single<WishlistResponse>

    fun deleteFromWishList(productId: Long): Single<WishlistResponse>
}
