/*
 * Response carrying a rewards coupon; Gson maps data by its Kotlin field name.
 */
package com.zenvalix.model.azaApi.wishlist

import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.RewardsProgramCoupon

data class RewardsCouponResponse(
    val data: RewardsProgramCoupon?
) : ResponseModelBase()
