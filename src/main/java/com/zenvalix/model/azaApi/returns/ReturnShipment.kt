package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The shipment step of a return: the ways to send the items back, the order's contact data and
 * payment type, the texts to show and the sizes available for an exchange.
 */
class ReturnShipment : Serializable {
    @SerializedName("shipmentTypes")
    var shipmentTypes: List<ReturnShipmentType> = emptyList()

    @SerializedName("order")
    var order: Order? = null

    @SerializedName("paymentType")
    var paymentType: PaymentType? = null

    @SerializedName("returnInfos")
    var returnInfos: ReturnInfos? = null

    @SerializedName("replaceItems")
    var replaceItems: List<ReplacementItems>? = null

    class Order : Serializable {
        @SerializedName("phone")
        var phone: String? = null

        @SerializedName("email")
        var email: String? = null
    }

    class PaymentType : Serializable {
        @SerializedName("id")
        var id: Int? = null
    }
}
