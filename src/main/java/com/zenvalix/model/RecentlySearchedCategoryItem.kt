package com.zenvalix.model

/**
 * A category the user opened from the search, kept in the search history.
 */
data class RecentlySearchedCategoryItem(
    val category: Int,
    val query: String?,
    val categoryPathToShow: String?
)
