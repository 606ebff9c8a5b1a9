/*
 * Adapter provider for shipment types that is also told which shipment the user chose.
 */
package com.zenvalix.adapter.returns

import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.returns.ReturnShipmentType

abstract class ReturnShipmentAdapterProvider : BaseAdapterProvider<ReturnShipmentType>() {
    abstract fun onShipmentClicked(shipment: ReturnShipmentType)
}
