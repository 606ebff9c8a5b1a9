/*
 * Declares the two checkout calls as Singles: reading the checkout, and placing an order from a
 * PlaceOrder body.
 */
package com.zenvalix.services.aza

import com.zenvalix.model.azaApi.checkout.CheckoutResponse
import com.zenvalix.model.azaApi.checkout.PlaceOrder
import com.zenvalix.model.azaApi.checkout.PlaceOrderResponse

import io.reactivex.rxjava3.core.Single

interface CheckoutApi {

    fun getCheckout(): Single<CheckoutResponse>

    fun placeOrder(placeOrder: PlaceOrder): Single<PlaceOrderResponse>
}
