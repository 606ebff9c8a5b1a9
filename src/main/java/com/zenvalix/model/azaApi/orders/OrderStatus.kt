package com.zenvalix.model.azaApi.orders

import com.zenvalix.model.productDetails.OrderDetailsProgressStepEnum
import com.zenvalix.model.productDetails.getOrderDetailsProgressStepEnum

/**
 * Warehouse statuses of an order; id is the status id the API sends.
 */
enum class OrderStatus(val id: Int) {
    WH_STATUS_NEW(1),
    WH_STATUS_COLLECTING_STARTED(2),
    WH_STATUS_COLLECTING_ENDED(3),
    WH_STATUS_PACKING(4),
    WH_STATUS_SENT(5),
    WH_STATUS_UNABLE_TO_SEND(6),
    WH_STATUS_COLLECTING_FROM_SORTING_DEPARTMENT(7),
    WH_STATUS_CANCELED(8),
    WH_STATUS_PACKED(9),
    WH_STATUS_NEW_NO_PAYMENT(10),
    WH_STATUS_PAYMENT_OVERDUE(11),
    WH_STATUS_UNDERPAID(12),
    WH_STATUS_OVERPAID(13),
    WH_STATUS_PAID(14);

    companion object {
        /** Null for an id no status has. */
        fun fromId(id: Int): OrderStatus? = values().firstOrNull { it.id == id }
    }
}

/**
 * An order is finished once it reaches the delivered step; only then can it be returned.
 */
fun OrderStatus.isFinished(): Boolean =
    id.getOrderDetailsProgressStepEnum() == OrderDetailsProgressStepEnum.DELIVERED
