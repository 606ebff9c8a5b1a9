/*
 * Defines what StylizationProductAdapter needs from its host beyond the item list: a lifecycle
 * owner, plus callbacks for opening a product and for adding it to the cart.
 */
package com.zenvalix.adapter.instagram

import androidx.lifecycle.LifecycleOwner
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.stylization.StylizationProduct

abstract class StylizationProductAdapterProvider: BaseAdapterProvider<StylizationProduct>() {

    abstract val lifeCycle: LifecycleOwner
    abstract fun showProduct(product: StylizationProduct)
    abstract fun onAddToCart(product: StylizationProduct)

}
