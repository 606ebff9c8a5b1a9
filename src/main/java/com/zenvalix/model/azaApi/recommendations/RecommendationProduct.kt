/*
 * Describes one recommended product read from JSON by Gson: prices, price-history rich text,
 * wishlist state, deep link, coupons and labels.
 */
package com.zenvalix.model.azaApi.recommendations

import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.NewPromoCoupon
import com.zenvalix.model.azaApi.product.ProductLabel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Some parameters have no default, so the class has no no-arg constructor and Gson builds it
 * without running the constructor. Kotlin defaults then never apply: a missing "promoted_coupons"
 * leaves null, not an empty list, and a missing "id" reads as 0.
 */
data class RecommendationProduct(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("photo_gallery") val photoGallery: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("sell_price") val salePrice: String?,
    @SerializedName("product_code") val productCode: String?,
    @SerializedName("history_price") var historyPrice: List<SuperRichText>? = null,
    @SerializedName("history_price_long") val historyPriceLong: List<SuperRichText>? = null,
    @SerializedName("in_wishlist") val inWishlist: Boolean?,
    @SerializedName("deepLink") val deepLink: String?,
    @SerializedName("promoted_coupons") var promotedCoupons: List<NewPromoCoupon>? = kotlin.collections.ArrayList(),
    @SerializedName("labels") var labels: List<ProductLabel>? = null,
) : Serializable
