/*
 * A plain product record; ProductViewHolder reads only photoUrl and productId.
 */
package com.zenvalix.stream.model

data class Product(
        val Ope: String,
        val OrderNumber: Int,
        val photoUrl: String,
        val productId: Int,
        val name: String)
