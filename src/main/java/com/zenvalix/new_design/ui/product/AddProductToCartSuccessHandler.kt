/*
 * Completes a successful add-to-cart from the product card. It logs the response's first analytics
 * item, marks the toast as successful, and sends a Sunrise event built from the view model's
 * product details. It then opens a purchase-recommendation deeplink filled from that item and
 * those details, and any of the deeplink's fields may be null.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.PurchaseRecommendedProductViewUri
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import java.util.Locale

internal class AddProductToCartSuccessHandler(@JvmField val fragment: ProductCardFragment) : Function1<AzaResponse.Success<CartResponse>, Unit> {
   public override fun invoke(success: AzaResponse.Success<CartResponse>) {
      success.response.data?.analyticsItem?.firstOrNull()?.let { AnalyticsManager.addToCart(it) };

      this.fragment.loadToast?.success();
      // This reads the same first analytics item as above, and it is null when the data or the
      // list is missing or empty.
      val item = success.response.data?.analyticsItem?.firstOrNull();

      // Both sides are lower-cased before comparing the category
      val isWomenClothing: Boolean = item?.item_category2?.lowercase(Locale.ROOT) == "Odzież damska".lowercase(Locale.ROOT);
      val productDetails = this.fragment.viewModel.productData.value?.productDetails;
      // The Sunrise event is skipped when there are no product details or when toProduct returns
      // null.
      if (productDetails != null) {
         val product = productDetails.toProduct();
         if (product != null) {
            // Size matching the one currently selected in the view model
            val size = productDetails.sizes.firstOrNull { it.id == this.fragment.viewModel.selectedSize };
            SunriseManager.prepareAddToCartEvent(product, size?.decodedSize).addToCartEvent();
         }
      }

      // Prices are passed as strings, and the history price texts are flattened from rich text.
      // The size name comes from success.analyticsItem, not from the response data item used
      // above.
      NavHelper.deeplinkUri(
         PurchaseRecommendedProductViewUri(
            productDetails?.id,
            item?.item_id?.toLong(),
            item?.item_name,
            item?.item_color,
            item?.price?.toString(),
            item?.original_price?.toString(),
            this.fragment.getSelectedSizeName(success.analyticsItem),
            productDetails?.historyPriceTooltip,
            productDetails?.historyPrice?.let { NewDesignFormattedRichText.getTextFromSuperRichText(it) },
            productDetails?.historyPriceLong?.let { NewDesignFormattedRichText.getTextFromSuperRichText(it) },
            isWomenClothing
         )
      ).sendEvent();
   }
}
