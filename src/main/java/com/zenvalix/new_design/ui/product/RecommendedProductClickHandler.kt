/*
 * Opens the product deeplink built from a clicked recommendation. Because it is an object, one
 * shared instance serves every caller.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.model.azaApi.recommendations.RecommendationProduct
import com.zenvalix.model.azaApi.recommendations.toProductUri
import com.zenvalix.navigation.NavHelper

internal object RecommendedProductClickHandler : Function2<RecommendationProduct, Int, Unit> {
   public override fun invoke(product: RecommendationProduct, pos: Int) {
      NavHelper.deeplinkUri(product.toProductUri()).sendEvent();
   }
}
