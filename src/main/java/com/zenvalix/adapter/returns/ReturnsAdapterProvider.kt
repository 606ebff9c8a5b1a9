/*
 * Adapter provider for return items that is told which product was clicked, with its return reason
 * and whether the click unselects it.
 */
package com.zenvalix.adapter.returns

import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.returns.OrderReturnReason
import com.zenvalix.model.azaApi.returns.ReturnItem

abstract class ReturnsAdapterProvider : BaseAdapterProvider<ReturnItem>() {
    abstract fun onProductClicked(reason: OrderReturnReason, isUnSelect: Boolean, item: ReturnItem)

}
