/*
 * Maps a warehouse order status id to one of the progress stages. The receiver is a nullable Int,
 * and each branch compares it against an OrderStatus id. Several statuses fold into one stage: the
 * payment-related "new" variants all become NEW. Cancelled and unknown ids give null, so callers
 * must handle a missing stage.
 */
@file:JvmName("OrderDetailsProgressStepKt")

package com.zenvalix.model.productDetails

import com.zenvalix.model.azaApi.orders.OrderStatus

/**
 * A when without a subject tests its branches top to bottom and the first match wins, so if two
 * statuses shared an id, the earlier branch would decide.
 */
fun Int?.getOrderDetailsProgressStepEnum(): OrderDetailsProgressStepEnum? {
	return when {
		this == OrderStatus.WH_STATUS_NEW.id -> OrderDetailsProgressStepEnum.NEW
		this == OrderStatus.WH_STATUS_COLLECTING_STARTED.id -> OrderDetailsProgressStepEnum.PREPARING
		this == OrderStatus.WH_STATUS_COLLECTING_ENDED.id -> OrderDetailsProgressStepEnum.READY
		// Packing maps back to PREPARING, while collecting ended, above, maps to READY.
		this == OrderStatus.WH_STATUS_PACKING.id -> OrderDetailsProgressStepEnum.PREPARING
		this == OrderStatus.WH_STATUS_SENT.id -> OrderDetailsProgressStepEnum.IN_DELIIVERY
		this == OrderStatus.WH_STATUS_UNABLE_TO_SEND.id -> OrderDetailsProgressStepEnum.READY
		this == OrderStatus.WH_STATUS_COLLECTING_FROM_SORTING_DEPARTMENT.id -> OrderDetailsProgressStepEnum.IN_DELIIVERY
		// Cancelled gets its own branch but returns null, the same as the else branch.
		this == OrderStatus.WH_STATUS_CANCELED.id -> null
		this == OrderStatus.WH_STATUS_PACKED.id -> OrderDetailsProgressStepEnum.READY
		this == OrderStatus.WH_STATUS_NEW_NO_PAYMENT.id -> OrderDetailsProgressStepEnum.NEW
		this == OrderStatus.WH_STATUS_PAYMENT_OVERDUE.id -> OrderDetailsProgressStepEnum.NEW
		this == OrderStatus.WH_STATUS_UNDERPAID.id -> OrderDetailsProgressStepEnum.NEW
		this == OrderStatus.WH_STATUS_OVERPAID.id -> OrderDetailsProgressStepEnum.NEW
		// A paid status maps to the final DELIVERED stage.
		this == OrderStatus.WH_STATUS_PAID.id -> OrderDetailsProgressStepEnum.DELIVERED
		else -> null
	}
}
