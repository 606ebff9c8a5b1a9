/*
 * Adapts a (product, position) callback from the stylization list to the fragment's
 * addProductToCartFromStylization, passing both arguments through unchanged.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.model.azaApi.productList.Product

internal class AddProductToCartFromStylizationRef(@JvmField val receiver: ProductCardFragment) : Function2<Product, Int, Unit> {
   public override fun invoke(product: Product, position: Int) {
      this.receiver.addProductToCartFromStylization(product, position);
   }
}
