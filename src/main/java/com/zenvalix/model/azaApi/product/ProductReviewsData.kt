/*
 * Holds one Gson-parsed page of product reviews, with paging counters read from
 * underscore-prefixed JSON keys.
 */
package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName

data class ProductReviewsData(
    @SerializedName("_currentPage")
    val currentPage: Int,
    @SerializedName("_pagesCount")
    val pagesCount: Int,
    @SerializedName("_recordsCount")
    val recordsCount: Int,
    @SerializedName("_currentCount")
    val currentCount: Int,
    @SerializedName("reviews")
    val reviews: List<NewReview>
)
