/*
 * Splits notifications into two groups, keyed "shopping_and_returns" and "other" in the JSON.
 */
package com.zenvalix.model.azaApi.notifications

import com.google.gson.annotations.SerializedName

data class NotificationType(
    @SerializedName("shopping_and_returns")
    val shoppingAndReturns: ShoppingAndReturns,
    @SerializedName("other")
    val other: Other
)
