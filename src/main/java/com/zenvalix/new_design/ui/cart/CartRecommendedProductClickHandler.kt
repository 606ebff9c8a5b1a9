/*
 * Sends a navigation event for the deep link of the product inside a tapped recommended cart
 * entry.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.cart.ExtraProduct
import com.zenvalix.navigation.NavHelper

internal object CartRecommendedProductClickHandler : (ExtraProduct) -> Unit {
    override fun invoke(product: ExtraProduct) {
        NavHelper.deeplinkUri(product.product.toProductUri()).sendEvent()
    }
}
