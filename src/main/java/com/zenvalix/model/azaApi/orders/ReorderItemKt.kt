/*
 * Converts cart items into ReorderItem values by copying each field across one to one; the
 * file-level JVM name sets the class name that Java callers use for these extension functions.
 */
@file:JvmName("ReorderItemKt")

package com.zenvalix.model.azaApi.orders

import com.zenvalix.model.azaApi.cart.CartItem

/**
 * Assigns references, so sizes, labels and promotion are shared with the source CartItem.
 */
fun CartItem.toReorderItem(): ReorderItem = ReorderItem(
    promotionLabel = this.promotionLablel,
    promotionDescription = this.promotionDescription,
    sizeId = this.sizeId,
    price = this.price,
    hasDiscountPrice = this.hasDiscountPrice,
    priceWithoutDiscount = this.priceWithoutDiscount,
    discount = this.discount,
    available = this.available,
    sizes = this.sizes,
    productId = this.productId,
    name = this.name,
    photo = this.photo,
    productCode = this.productCode,
    quantity = this.quantity,
    promotion = this.promotion,
    color = this.color,
    active = this.active,
    labels = this.labels,
    historyPrice = this.historyPrice,
    historyPriceTooltip = this.historyPriceTooltip,
    pointsLabel = this.pointsLabel
)

/**
 * Keeps order and length; an empty list yields an empty list.
 */
fun List<CartItem>.toReorderItemsList(): List<ReorderItem> = this.map { it.toReorderItem() }
