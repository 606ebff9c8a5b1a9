package com.zenvalix.new_design.ui.product

/**
 * Another showSubscription callback, behaving like InitViewSubscriptionRef17.
 */
internal class InitViewSubscriptionRef18(@JvmField val receiver: ProductCardFragment) : Function0<Unit> {
   public override fun invoke() {
      this.receiver.showSubscription();
   }
}
