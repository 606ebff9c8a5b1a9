/*
 * A slider callback with an empty body; any slider passed in is ignored.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.product.Slider

internal object NoOpSliderHandler : (Slider) -> Unit {
    override fun invoke(slider: Slider) {
    }
}
