/*
 * Top-level response whose "data" key holds the OrderDetailsData wrapper.
 */
package com.zenvalix.model.orderDetails

import com.google.gson.annotations.SerializedName

data class OrderDetailsResponse(

	@field:SerializedName( "data")
	val data: OrderDetailsData
)
