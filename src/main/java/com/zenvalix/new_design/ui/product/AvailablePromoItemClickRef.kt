/*
 * Passes a clicked promo slider to the fragment's onClickAvailablePromoItem.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.model.azaApi.product.Slider

internal class AvailablePromoItemClickRef(@JvmField val receiver: ProductCardFragment) : Function1<Slider, Unit> {
   public override fun invoke(slider: Slider) {
      this.receiver.onClickAvailablePromoItem(slider);
   }
}
