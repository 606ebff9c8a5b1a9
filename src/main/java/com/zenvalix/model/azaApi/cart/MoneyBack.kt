/*
 * Gson-mapped money-back details: a required rich-text long title plus an optional segment name,
 * short price label and structured price label.
 */
package com.zenvalix.model.azaApi.cart

import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.PriceLabel
import com.google.gson.annotations.SerializedName

/**
 * Only longTitle lacks a default, so code can build an instance from the title alone.
 */
data class MoneyBack(
    @SerializedName("longTitle")
    val longTitle: List<SuperRichText>,
    /** The product card's money-back block. */
    @SerializedName("segmentName")
    val segmentName: String? = null,
    @SerializedName("priceShortLabel")
    val priceShortLabel: List<SuperRichText>? = null,
    @SerializedName("priceLabel")
    val priceLabel: PriceLabel? = null
)
