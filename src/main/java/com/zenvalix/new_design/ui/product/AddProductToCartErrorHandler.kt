/*
 * Reacts to a failed add-to-cart response by reporting the error against the fragment's view and
 * then marking the loading toast as failed.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.util.helpers.NetworkHelper

internal class AddProductToCartErrorHandler(@JvmField val fragment: ProductCardFragment) : Function1<AzaResponse.Error<CartResponse>, Unit> {
   public override fun invoke(error: AzaResponse.Error<CartResponse>) {
      // requireView throws if the fragment has no view when the response arrives.
      NetworkHelper.onResponseError(this.fragment.requireView(), error.error);
      this.fragment.loadToast?.error();
   }
}
