/*
 * Lists the delivery items of one shipment type detail. selectItem posts a ShowMap event for the
 * item, and a tap sets the selected shipment and then reports shipping info.
 */
package com.zenvalix.new_design.ui.checkout

import android.app.Activity
import android.content.Context
import com.zenvalix.activity.CheckoutEvent
import com.zenvalix.adapter.base.NewSimpleAdapterProvider
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.checkout.DeliveryItem
import com.zenvalix.model.azaApi.checkout.ShipmentTypeDetail

class ShipmentAdapter(
    private val fragment: CheckoutFragment,
    private val detail: ShipmentTypeDetail,
    context: () -> Context,
    activity: () -> Activity,
) : NewSimpleAdapterProvider<DeliveryItem>(context, activity) {

    /**
     * A null items list is passed on unchanged to the base adapter.
     */
    override fun getCollection(): List<DeliveryItem>? = detail.items

    override fun selectItem(shipment: DeliveryItem) {
        fragment.viewModel.postFragmentEvent(CheckoutEvent.ShowMap(shipment))
    }

    override fun onItemClicked(shipment: DeliveryItem) {
        fragment.viewModel.setSelectedShipment(shipment)

        // Shipping info is reported only when a checkout analytics item exists, and only after the
        // selection has been set.
        AnalyticsManager.analyticsItemFromCheckout?.let {
            AnalyticsManager.addShippingInfo(it)
        }
    }
}
