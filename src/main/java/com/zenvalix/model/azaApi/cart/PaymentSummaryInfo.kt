/*
 * Plain holder for the payment summary's rich-text titles, total price, minimum shipment price and
 * nullable shipment tooltip, without SerializedName keys.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText

data class PaymentSummaryInfo(
    val priceTitle: SuperRichText,
    val totalPrice: Double,
    val shipmentTitle: SuperRichText,
    val shipmentMinPriceText: SuperRichText,
    val shipmentMinPrice: Double,
    val sumTitle: SuperRichText,
    val shipmentTooltip: String?,
)
