/*
 * Adds to the return-item provider a lookup of replacement sizes by product code and a callback
 * for unification-text taps.
 */
package com.zenvalix.adapter.returns

import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.returns.ReturnItem
import com.zenvalix.model.azaApi.returns.ReturnsAvailableProduct

abstract class ExchangeProductAdapterProvider : BaseAdapterProvider<ReturnItem>() {
  abstract fun getReplacedSizes(productCode: String): ReturnsAvailableProduct
  abstract fun unificationUriClicked()
}
