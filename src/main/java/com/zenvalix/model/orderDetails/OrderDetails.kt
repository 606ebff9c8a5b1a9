/*
 * Holds one order's details as Gson decodes them from JSON, with each property bound to its JSON
 * key through SerializedName. It is reached through OrderDetailsResponse.data.orders. Payment kind
 * is carried by three separate flags (PayU, cash on delivery, transfer) rather than one value, and
 * the var properties can be reassigned after decoding.
 */
package com.zenvalix.model.orderDetails

import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.model.azaApi.cart.PromoInfo
import com.zenvalix.model.azaApi.orders.OrderProduct
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Properties typed as nullable, such as both addresses, the product list and the delivery stages,
 * may be missing or null in the payload. createdDate is a Date, so how the "created" text is
 * parsed depends on the Gson date settings in use.
 */
data class OrderDetails(
    @SerializedName("id")
       val id: Long,
    @SerializedName("shipment_type_name")
       val shipmentTypeName: String,
    @SerializedName("payment_type_name")
       val paymentTypeName: String,
    @SerializedName("email")
       val email: String,

    @SerializedName("customer_address")
       val customerAddress: MultiAddress?,

    @SerializedName("shipment_address")
       val shipmentAddress: MultiAddress?,
    @SerializedName("created")
       val createdDate: Date,
    @SerializedName("courier_remarks")
       val courierRemarks: String?,
    @SerializedName("track_and_trace")
       val trackAndTrace: String?,
    @SerializedName("account")
       val account: String?,
    @SerializedName("status")
       val status: Int?,
    @SerializedName("order_status")
       val orderStatus: String?,
    @SerializedName("tracking_url")
       val trackingUrl: String?,
    @SerializedName("order_items")
       val orderProductList: List<OrderProduct>?,
    @SerializedName("is_payu")
       val isPayU: Boolean,
    @SerializedName("is_cod")
       val isCOD: Boolean,
    @SerializedName("is_transfer")
       val isTransfer: Boolean,
    @SerializedName("promoInfo")
       var promoInfo: List<PromoInfo>?,
    @SerializedName("canBeCancel")
       var canBeCancel: Boolean,
    @SerializedName("invoice_correction_url")
       var invoice_correction_url: String?,
    @SerializedName("invoice_url")
       var invoice_url: String?,
    @SerializedName("delivery_stages")
       var deliveryStages: DeliveryStage?,
    @SerializedName("token")
       var token: String
)
