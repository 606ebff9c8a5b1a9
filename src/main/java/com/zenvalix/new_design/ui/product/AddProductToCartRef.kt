/*
 * Forwards a no-argument call to the fragment's addProductToCart.
 */
package com.zenvalix.new_design.ui.product

internal class AddProductToCartRef(@JvmField val receiver: ProductCardFragment) : Function0<Unit> {
   public override fun invoke() {
      this.receiver.addProductToCart();
   }
}
