/*
 * Gson model holding two optional promoted coupons, one for under the cart and one for under the
 * coupon.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.product.PromotedCoupon
import com.google.gson.annotations.SerializedName

class AdditionalPromotion {

    @SerializedName("under_cart")
    var under_cart: PromotedCoupon? = null

    @SerializedName("under_coupon")
    var under_coupon: PromotedCoupon? = null
}
