/*
 * Pairs one product color with a mutable flag for whether it is selected.
 */
package com.zenvalix.new_design.ui.product.color.adapter

import com.zenvalix.model.azaApi.product.ProductColor

data class ProductColorModel(
    var isSelected: Boolean = false,
    val productColor: ProductColor,
)
