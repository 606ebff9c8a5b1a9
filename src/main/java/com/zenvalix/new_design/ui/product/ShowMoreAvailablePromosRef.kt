/*
 * Forwards a no-argument call to the fragment's onShowMoreAvailablePromos.
 */
package com.zenvalix.new_design.ui.product

internal class ShowMoreAvailablePromosRef(@JvmField val receiver: ProductCardFragment) : Function0<Unit> {
   public override fun invoke() {
      this.receiver.onShowMoreAvailablePromos();
   }
}
