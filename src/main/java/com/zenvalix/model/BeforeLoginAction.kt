/*
 * Holds an action type with a product id, an optional size id and an optional wishlist change
 * list, which can be turned into Gson JSON and read back.
 */
package com.zenvalix.model

import com.zenvalix.model.azaApi.wishlist.ProductsToChangeInWishlist
import com.google.gson.Gson

data class BeforeLoginAction(
    val type: ActionType,
    val productId: Long = -1,
    val sizeId: Long? = null,
    var productsListChangeIn: ProductsToChangeInWishlist? = null
) {

    /**
     * Returns null when no list is set, so loadList(joinList()) leaves the list unchanged.
     */
    fun joinList(): String? {
        return if (productsListChangeIn != null) Gson().toJson(productsListChangeIn) else null
    }

    /**
     * Changes and returns this same instance. A null string keeps the current list, and malformed
     * JSON makes Gson throw.
     */
    fun loadList(list: String?): BeforeLoginAction {
        if (list != null) productsListChangeIn = Gson().fromJson(list, ProductsToChangeInWishlist::class.java)
        return this
    }
}
