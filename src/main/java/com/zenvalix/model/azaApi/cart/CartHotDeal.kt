/*
 * Hot-deal block of the cart; every parameter has a default, so absent keys keep these defaults.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class CartHotDeal(
        @SerializedName("items")
        val cartItemList: List<CartItem> = ArrayList(),
        @SerializedName("label")
        val label: List<SuperRichText>? = null,
        @SerializedName("date_to")
        val dateTo: String? = null
)
