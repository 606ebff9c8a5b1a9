/*
 * Provides the RxJava step that stores the user's gender from a profile response, then returns a
 * cart fetch to follow it.
 */
package com.zenvalix.activity.main

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.user.UserProfileResponse
import com.zenvalix.model.gender.Gender

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class GenderThenFetchCart (val activity: MainActivity) : Function<AzaResponse<UserProfileResponse>, SingleSource<out AzaResponse<CartResponse>>> {
    override fun apply(it: AzaResponse<UserProfileResponse>): SingleSource<out AzaResponse<CartResponse>> {
        // A missing response, data, profile or gender falls back to Gender.NOT_SET, so setGender
        // is always called before the cart fetch starts.
        activity.genderRepository.setGender(it.response?.data?.userProfile?.genderEnum ?: Gender.NOT_SET)
        return activity.cartRepository.fetchCart(false)
    }

}
