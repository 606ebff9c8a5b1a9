package com.zenvalix.model.enums

/**
 * Payment methods of the checkout; typeId is the payment type id the API sends.
 */
enum class PaymentType(val typeId: Int) {
    PAYU(1),
    COD(2),
    OFFLINE(3),
    TWISTO(4),
    PAYPO(5)
}
