/*
 * Formats nullable doubles as prices, dropping decimals for whole numbers and appending an
 * optional currency.
 */
@file:JvmName("GeneralPointsKt")

package com.zenvalix.model

fun Double?.formatPrice(currency: String? = null): String {
    val value = this ?: 0.0

    val formatted = if (value % 1.0 == 0.0) {
        value.toInt().toString()
    } else {
        String.format("%.2f", value)
    }

    return if (currency != null) "$formatted $currency" else formatted
}
