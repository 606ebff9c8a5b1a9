package com.zenvalix.model.azaApi.product

import com.zenvalix.model.analitics.AnalyticsItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A product card: the product, the summary of its reviews and its analytics block.
 */
data class ProductData(
    @SerializedName("product")
    val productDetails: ProductDetails,
    @SerializedName("reviews_summary")
    val reviewsSummary: ReviewsSummary? = null,
    @SerializedName("analytics")
    val analyticsItem: AnalyticsItem? = null
) : Serializable
