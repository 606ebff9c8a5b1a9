/*
 * Contract for hosts of OrderProductsBornAdapter: supplies OrderProduct items and handles product
 * navigation, review requests and whether rating is offered.
 */
package com.zenvalix.adapter.product

import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.orders.OrderProduct

abstract class OrderProductAdapterProvider: BaseAdapterProvider<OrderProduct>(){
    abstract fun goToProduct(productId: Long)
    abstract fun onAddReview(orderProduct: OrderProduct, position: Int)
    abstract fun isRateAvailable(): Boolean
}
