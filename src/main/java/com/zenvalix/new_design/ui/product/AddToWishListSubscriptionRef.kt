/*
 * Forwards a no-argument call to the fragment's showSubscription.
 */
package com.zenvalix.new_design.ui.product

internal class AddToWishListSubscriptionRef(@JvmField val receiver: ProductCardFragment) : Function0<Unit> {
   public override fun invoke() {
      this.receiver.showSubscription();
   }
}
