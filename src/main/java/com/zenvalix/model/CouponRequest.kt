/*
 * Names a client promotion by its integer id.
 */
package com.zenvalix.model

data class CouponRequest(val clientPromotionId: Int)
