/*
 * Gson model for the order summary. Every field is a nullable var that starts as null.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.model.azaApi.cart.PromoInfo
import com.zenvalix.model.azaApi.orders.Order
import com.google.gson.annotations.SerializedName

class CheckoutOrderSummary {
    @SerializedName("content")
    var content: OrderSummaryDescription? = null
    @SerializedName("order")
    var order: Order? = null
    /**
     * Both the list and its entries can be null.
     */
    @SerializedName("promoInfo")
    var promoInfo: List<PromoInfo?>? = null
}
