/*
 * Callback contract for a step-by-step return flow: it covers the shipment and summary steps,
 * pickup point selection, the map, reloading and the loading indicator.
 */
package com.zenvalix.interfaces

import com.zenvalix.model.azaApi.checkout.PickupPoint
import com.zenvalix.model.azaApi.returns.ReturnShipmentResponse

interface ReturnStepCallback {
    fun setShipmentStep(shipment: ReturnShipmentResponse)
    /**
     * The pickup point may be null, so implementers must handle that case.
     */
    fun selectedPickupPoint(pickupPoint: PickupPoint?)
    fun setSummaryStep(returnId: String, token: String)
    fun openMap()
    fun reloadView()
    fun showLoading()
    fun hideLoading()
}
