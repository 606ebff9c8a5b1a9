/*
 * Holds one product line offered for reordering: its size, pricing with and without discount,
 * stock count, promotion and display labels.
 */
package com.zenvalix.model.azaApi.orders

import com.zenvalix.model.azaApi.cart.Promotion
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.product.ProductSize

/**
 * Every property has a default, so an instance can be built from any subset of arguments; var
 * properties such as quantity and sizeId can change after creation, while prices and productId
 * cannot.
 */
data class ReorderItem(
    var promotionLabel: String? = null,
    var promotionDescription: String? = null,
    var sizeId: Long = 0,
    val price: Float = 0f,
    val hasDiscountPrice: Boolean = false,
    val priceWithoutDiscount: Float = 0f,
    val discount: Float = 0f,
    val available: Int = 0,
    val sizes: List<ProductSize>? = null,
    val productId: Long = 0,
    val name: String? = null,
    val photo: String? = null,
    var productCode: String? = null,
    var quantity: Int = 0,
    var promotion: Promotion? = null,
    var color: String? = null,
    var active: Boolean = false,
    val labels: List<ProductLabel>? = null,
    var historyPrice: List<SuperRichText>? = null,
    var historyPriceTooltip: String? = null,
    val pointsLabel: List<SuperRichText>? = null
)
