/*
 * Callback that receives a chosen OrderReturnReason through selectKind.
 */
package com.zenvalix.interfaces

import com.zenvalix.model.azaApi.returns.OrderReturnReason

interface ReturnReasonCallback {
    fun selectKind(reason: OrderReturnReason)
}
