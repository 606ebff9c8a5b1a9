/*
 * Holds a coupon code and an optional message. It is a plain class, so it has no data-class
 * equality or copy.
 */
package com.zenvalix.model

class CouponData(
    val coupon: String,
    val message: String?
)
