/*
 * Reacts to a failed add-to-cart from the stylization list: it reports the error, clears the size
 * stored for that item, and marks the toast as failed.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.util.helpers.NetworkHelper

internal class AddProductToCartFromStylizationErrorHandler(@JvmField val fragment: ProductCardFragment) : Function1<AzaResponse.Error<CartResponse>, Unit> {
   public override fun invoke(error: AzaResponse.Error<CartResponse>) {
      NetworkHelper.onResponseError(this.fragment.requireView(), error.error);
      this.fragment.viewModel.selectedSizeFromStylization = null;
      this.fragment.loadToast?.error();
   }
}
