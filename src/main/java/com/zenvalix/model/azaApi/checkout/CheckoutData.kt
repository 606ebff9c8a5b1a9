/*
 * Gson model for the checkout screen's data. It holds addresses, cart items, promo and payment
 * summaries, rich-text sections, multi-address settings and delivery info.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.model.azaApi.address.Invoice
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.cart.PaymentSummaryInfo
import com.zenvalix.model.azaApi.cart.PromoInfo
import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

/**
 * Only the two address fields have explicit JSON keys; the others use their property names, such
 * as "items" or "deliveryInfo". Gson does not enforce Kotlin nullability, so a field declared
 * non-null can still be null.
 */
data class CheckoutData(
    @SerializedName("customer_address")
    val mainAddress: MultiAddress?,
    @SerializedName("invoice_address")
    val invoiceAddress: Invoice?,
    val items: List<CartItem>,
    val promoInfo: PromoInfo,
    val paymentSummary: PaymentSummaryInfo,
    val moneyBackInfo: List<SuperRichText>?,
    val multiAddressEnabled: Boolean,
    val multiAddressLimit: Int?,
    val pointsSection: List<SuperRichText>?,
    val deliveryInfo: DeliveryInfo
)
