package com.zenvalix.model.azaApi.search

import com.google.gson.annotations.SerializedName

/**
 * The categories a search phrase matches.
 */
data class SearchData(@SerializedName("categories") val searchCategories: List<SearchCategory>)
