/*
 * Wraps a single promotion's detail data under its promotion field.
 */
package com.zenvalix.model

data class PromotionDetails(
    val promotion: PromotionDetailsData
)
