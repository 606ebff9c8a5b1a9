/*
 * Lists the delivery items of one shipment type detail. A tap sets the selected shipment in the
 * view model, while selectItem asks the view model to post a ShowMap event for that item.
 */
package com.zenvalix.new_design.ui.checkout

import android.app.Activity
import android.content.Context
import com.zenvalix.activity.CheckoutEvent
import com.zenvalix.adapter.base.NewSimpleAdapterProvider
import com.zenvalix.model.azaApi.checkout.DeliveryItem
import com.zenvalix.model.azaApi.checkout.ShipmentTypeDetail

class PlainShipmentAdapter(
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
    }
}
