/*
 * Completes a successful add-to-wishlist. It sends the analytics and Sunrise wishlist events when
 * their inputs exist, then updates the fragment's wishlist marker from the response.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.wishlist.WishlistResponse

internal class AddToWishListSuccessHandler(@JvmField val fragment: ProductCardFragment) : Function1<AzaResponse.Success<WishlistResponse>, Unit> {
   public override fun invoke(success: AzaResponse.Success<WishlistResponse>) {
      val analyticsItem = success.response.analyticsItem;
      if (analyticsItem != null) {
         AnalyticsManager.addToWishlist(analyticsItem);
      }

      val product = this.fragment.viewModel.productData.value?.productDetails?.toProduct();
      if (product != null) {
         SunriseManager.prepareAddToWishlistEvent(product).addToWishlistEvent();
      }

      val data = success.response.data;
      // The marker is set to false when the response has no data or the data does not list the
      // view model's productId.
      this.fragment.setWishItem(data != null && data.isInWishlist(this.fragment.viewModel.productId));
   }
}
