/*
 * Reports a failed add-to-wishlist response through the fragment's showError, passing the error
 * carried by the response and changing nothing else.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.wishlist.WishlistResponse

internal class AddToWishListErrorHandler(@JvmField val fragment: ProductCardFragment) : Function1<AzaResponse.Error<WishlistResponse>, Unit> {
   public override fun invoke(error: AzaResponse.Error<WishlistResponse>) {
      this.fragment.showError(error.error);
   }
}
