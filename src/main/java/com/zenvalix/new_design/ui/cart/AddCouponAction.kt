/*
 * Adapts the fragment's view model into a plain function that takes a coupon string and returns
 * the pending cart request.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import io.reactivex.rxjava3.core.Single

internal class AddCouponAction(private val fragment: CartFragment) : (String) -> Single<AzaResponse<CartResponse>> {
    override fun invoke(coupon: String): Single<AzaResponse<CartResponse>> {
        return fragment.viewModel.addCoupon(coupon)
    }
}
