/*
 * Maps a Wishlist to the size of its wishlistItems.
 */
package com.zenvalix.activity.main

import com.zenvalix.model.azaApi.wishlist.Wishlist

object  WishlistItemCount : (Wishlist) -> Int {
    override fun invoke(it: Wishlist): Int {
        return it.wishlistItems.size
    }

}
