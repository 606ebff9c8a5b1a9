/*
 * Holds one promotion's full details, adding an external link, a description and rules text to the
 * list entry's fields.
 */
package com.zenvalix.model

data class PromotionDetailsData(
    val clientPromotionId: Int,
    val title: String,
    val segmentId: String,
    val bannerImage: String,
    val externalLink: String,
    val description: String,
    val rulesDescription: String
)
