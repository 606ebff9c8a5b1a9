package com.zenvalix.new_design.ui.product

/**
 * Callback forwarding to showSubscription, same as AddToWishListSubscriptionRef.
 */
internal class InitViewSubscriptionRef17(@JvmField val receiver: ProductCardFragment) : Function0<Unit> {
   public override fun invoke() {
      this.receiver.showSubscription();
   }
}
