/*
 * Completes a successful add-to-cart from the stylization list. It sends a Sunrise event and an
 * analytics event, marks the row at position as added in the stylization adapter, then clears the
 * stored stylization size and marks the toast as successful.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.productList.Product

internal class AddProductToCartFromStylizationSuccessHandler(
   @JvmField val product: Product,
   @JvmField val fragment: ProductCardFragment,
   @JvmField val position: Int
) : Function1<AzaResponse.Success<CartResponse>, Unit> {
   public override fun invoke(success: AzaResponse.Success<CartResponse>) {
      // Size matching the one picked for the stylization item
      val decodedSize = this.product.sizes
         ?.firstOrNull { it.id == this.fragment.viewModel.selectedSizeFromStylization }
         ?.decodedSize;

      // decodedSize is null when the product has no sizes or no size has the stored id, but the
      // event is still sent.
      SunriseManager.prepareAddToCartEvent(this.product, decodedSize).addToCartEvent();
      success.response.data?.analyticsItem?.firstOrNull()?.let { AnalyticsManager.addToCart(it) };

      this.fragment.stylizationListAdapter?.setProductIsAdded(this.position);

      // The stored size is cleared only after the lookup above has read it.
      this.fragment.viewModel.selectedSizeFromStylization = null;
      this.fragment.loadToast?.success();
   }
}
