/*
 * Gson response wrapper whose "data" key holds the checkout data.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.model.azaApi.ResponseModelBase

data class CheckoutResponse(
    val data: CheckoutData
) : ResponseModelBase()
