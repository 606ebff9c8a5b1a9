/*
 * A promotion click callback with an empty body; the promotion and its index are ignored.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.cart.Promotion

internal object PromotionItemClickNoOp : (Promotion, Int) -> Unit {
    override fun invoke(promotion: Promotion, index: Int) {}
}
