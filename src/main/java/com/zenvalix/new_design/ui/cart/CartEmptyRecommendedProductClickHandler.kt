/*
 * Sends a navigation event for the deep link built from a tapped product; the position index is
 * not used.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.navigation.NavHelper

internal object CartEmptyRecommendedProductClickHandler : (Product, Int) -> Unit {
    override fun invoke(product: Product, index: Int) {
        NavHelper.deeplinkUri(product.toProductUri()).sendEvent()
    }
}
