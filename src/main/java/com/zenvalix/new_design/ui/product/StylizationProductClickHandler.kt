/*
 * Opens the product deeplink for a clicked stylization product through NavHelper, and one shared
 * object instance serves every caller.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.navigation.NavHelper

internal object StylizationProductClickHandler : Function2<Product, Int, Unit> {
   public override fun invoke(product: Product, pos: Int) {
      NavHelper.deeplinkUri(product.toProductUri()).sendEvent();
   }
}
