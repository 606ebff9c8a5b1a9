package com.zenvalix.model

/**
 * A product the user opened from the search, kept in the search history.
 */
data class RecentlySearchedProductItem(
    val id: Long,
    val label: String?,
    val imgUrl: String?
)
