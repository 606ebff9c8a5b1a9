/*
 * Middle wrapper holding the order found under the "order" key.
 */
package com.zenvalix.model.orderDetails

import com.google.gson.annotations.SerializedName

data class OrderDetailsData(

	@field:SerializedName( "order")
	val orders: OrderDetails
)
