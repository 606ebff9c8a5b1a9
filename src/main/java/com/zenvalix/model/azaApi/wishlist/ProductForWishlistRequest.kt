/*
 * Request body naming one product, by id, for a wishlist call.
 */
package com.zenvalix.model.azaApi.wishlist

import com.google.gson.annotations.SerializedName

data class ProductForWishlistRequest(@SerializedName("product_id") val productId: Long)
