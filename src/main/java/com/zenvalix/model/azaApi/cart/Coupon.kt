package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

/**
 * Request body that sends one coupon code under the "code" key.
 */
data class Coupon(@SerializedName("code") val code: String)
