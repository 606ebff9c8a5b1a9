/*
 * Contract for hosts listing orders: supplies Order items, three row label texts and a callback
 * for a tapped order.
 */
package com.zenvalix.adapter.product

import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.orders.Order

abstract class OrdersAdapterProvider : BaseAdapterProvider<Order>(){
    abstract val orderNumberText: String
    abstract val productAmountText: String
    abstract val statusText: String
    abstract fun onOrderClicked(order: Order)
}
