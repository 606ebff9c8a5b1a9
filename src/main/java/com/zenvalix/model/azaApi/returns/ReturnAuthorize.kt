/*
 * Gson-mapped pair of an email and an order number sent as nrOrder.
 */
package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

data class ReturnAuthorize(

    @SerializedName("email")
    var email: String,

    @SerializedName("nrOrder")
    var nrOrder: String
)
