/*
 * Holds the decoded data of a place-order reply: the order, its receiver and one flag per payment
 * provider with that provider's redirect data, which redirectUrl merges into a single link.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.orders.Order
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PlaceOrderData : ResponseModelBase(), Serializable {
    @SerializedName("id")
    val id: Long = 0

    @SerializedName("isPayu")
    var isPayu = false

    @SerializedName("isTwisto")
    var isTwisto = false

    @SerializedName("isPayPo")
    var isPayPo = false

    @SerializedName("payu")
    val payu: PayU? = null

    @SerializedName("twistoRedirect")
    var twistoRedirect: String? = null

    @SerializedName("payPo")
    private val payPo: String? = null

    @SerializedName("order")
    val order: Order? = null

    @SerializedName("receiver")
    val receiver: Receiver? = null

    /**
     * Flags are checked in the order Twisto, PayU, PayPo. For example, isPayu true with payu null
     * gives null, and no flag set gives an empty string.
     */
    val redirectUrl: String?
        get() = if (isTwisto) twistoRedirect else if (isPayu) if (payu != null) payu.getRedirect_url() else null else if (isPayPo) payPo else ""
}
