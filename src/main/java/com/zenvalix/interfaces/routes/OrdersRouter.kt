/*
 * Abstract contract for order actions: tracking, returns, invoice downloads and cancellation, plus
 * a mutable orderCancelId.
 */
package com.zenvalix.interfaces.routes

interface OrdersRouter {

    var orderCancelId: Long?

    fun followOrder(url: String)
    fun goToReturnsAndExchanges(url: String)
    fun downloadCorrection(invoiceCorrectionUrl: String)
    fun downloadFV(invoiceUrl: String)
    fun onOrderCancel(id: Long)
}
