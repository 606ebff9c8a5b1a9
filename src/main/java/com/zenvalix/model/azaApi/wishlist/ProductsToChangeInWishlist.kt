package com.zenvalix.model.azaApi.wishlist

import com.google.gson.annotations.SerializedName

/**
 * Body of the wishlist add-products and remove-products calls.
 */
data class ProductsToChangeInWishlist(@SerializedName("product_ids") val productIds: List<Long>)
