/*
 * Carries checkout delivery data parsed by Gson, mapping JSON keys to shipment types, payment
 * types, optional rich-text payment notes and tooltips, and optional delivery alerts.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.adapter.cart.DeliveryBeforeHolidayAlert
import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

/**
 * Only the two alert fields are var, so they can be replaced after parsing; the holiday alert
 * defaults to null when the constructor is called without it.
 */
data class DeliveryInfo(
        @SerializedName("shipment_types") val shipmentTypes: ShipmentTypes,
        @SerializedName("payments_info") val paymentsInfo: List<SuperRichText>?,
        @SerializedName("payment_types") val paymentTypes: List<PaymentType>,
        @SerializedName("payments_tooltip") val paymentsTooltip: List<SuperRichText>?,
        @SerializedName("fastDeliveryAlert") var fastDeliveryAlert: List<SuperRichText>?,
        @SerializedName("deliveryBeforeHolidayAlert") var deliveryBeforeHolidayAlert: DeliveryBeforeHolidayAlert? = null

)
