/*
 * Holds one promotion list entry: id, title, banner, segment and availability.
 */
package com.zenvalix.model

data class PromotionData(
    val clientPromotionId: Int,
    val title: String,
    val bannerImage: String,
    val segmentId: String,
    val available: Boolean
)
