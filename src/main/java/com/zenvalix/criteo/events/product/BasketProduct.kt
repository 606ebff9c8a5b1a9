/*
 * One basket line held by value: optional product id, Float price and quantity.
 */
package com.zenvalix.criteo.events.product

data class BasketProduct(
    val productId: String?,
    val price: Float,
    val quantity: Int
)
