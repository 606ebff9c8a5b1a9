/*
 * Holds one display step of an order's progress, with its label, optional image and date, and
 * whether it is active or current.
 */
package com.zenvalix.model.productDetails

data class OrderDetailsProgressStep(
    val label: String,
    val image: String?,
    val isActive: Boolean,
    val isCurrent: Boolean = false,
    val date: String?,
)
