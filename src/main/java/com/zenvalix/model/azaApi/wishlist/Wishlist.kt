/*
 * Wishlist of products with optional analytics data, read by Gson from items and analytics.
 */
package com.zenvalix.model.azaApi.wishlist

import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.productList.Product
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Wishlist : Serializable {

    @SerializedName("items")
    val wishlistItems: List<Product> = listOf()

    @SerializedName("analytics")
    var analyticsItem: AnalyticsItem? = null

    /**
     * Scans the items one by one for a matching id; an empty wishlist always gives false.
     */
    fun isInWishlist(id: Long): Boolean{
        return wishlistItems.any { id == it.id }
    }
}
