/*
 * Combines a successful profile response and a successful cart response into one flag that says
 * whether checkout can begin.
 */
package com.zenvalix.activity.main

import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.user.UserProfileResponse

import io.reactivex.rxjava3.functions.BiFunction

object CheckoutReadyCheck : BiFunction<AzaResponse.Success<UserProfileResponse>, AzaResponse.Success<CartResponse>, Boolean> {
    override fun apply(
        user: AzaResponse.Success<UserProfileResponse>,
        cart: AzaResponse.Success<CartResponse>
    ): Boolean {
        // The begin-checkout event fires whenever cart data exists, even when the result is false.
        cart.response.data?.cart?.let { SunriseManager.beginCheckoutEvent(cart = it) }
        // A null item list gives false, just as an empty one does.
        return user.response.data != null
            && cart.response.data?.cart?.cartItemList?.isEmpty() == false
    }

}
