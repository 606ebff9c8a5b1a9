/*
 * Holds a promo code attempt's code, success flag and error message.
 */
package com.zenvalix.new_design.ui.cart.bottomsheet.promocode

data class PromoCodeState(
    val promoCode: String? = null,
    val isSuccess:Boolean = false,
    val errorMessage:String? = null,
    val code: String? = null
)
