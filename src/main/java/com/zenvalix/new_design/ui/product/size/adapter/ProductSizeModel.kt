/*
 * Pairs one size with the mutable selection and label flags rows read.
 */
package com.zenvalix.new_design.ui.product.size.adapter

import com.zenvalix.model.azaApi.product.ProductSize

data class ProductSizeModel(
    var isSelected: Boolean = false,
    var isInternationalSize: Boolean = false,
    val productSize: ProductSize
)
