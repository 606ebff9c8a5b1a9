/*
 * An Event with a transaction id and optional products; currency stays null until setCurrency sets
 * it.
 */
package com.zenvalix.criteo.events

import com.zenvalix.criteo.events.product.BasketProduct
import java.util.Currency

class TransactionConfirmationEvent(
    val transactionId: String,
    val basketProducts: List<BasketProduct>?
) : Event() {

    var currency: Currency? = null
        private set

    fun setCurrency(currency: Currency) {
        this.currency = currency
    }
}
