/*
 * A coupon availability callback with an empty body; both arguments are ignored.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.product.CouponAvailable

internal object CouponAvailabilityHandler : (Boolean, CouponAvailable) -> Unit {
    override fun invoke(flag: Boolean, coupon: CouponAvailable) {
    }
}
