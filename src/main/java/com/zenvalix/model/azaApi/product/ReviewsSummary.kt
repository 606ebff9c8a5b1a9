/*
 * Gathers a product's review statistics and review list from JSON via Gson. The overall average
 * arrives as a string, while the comfort and style averages are floats. The ekomi block and the
 * generated summary text may be null.
 */
package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.config.Ekomi
import com.google.gson.annotations.SerializedName

data class ReviewsSummary (
    @SerializedName("avg_rating")
    val avgRating: String,
    @SerializedName("avg_rating_comfort")
    val avgRatingComfort: Float,
    @SerializedName("avg_rating_style")
    val avgRatingStyle: Float,
    @SerializedName("count_reviews")
    val countReviews: Int,
    @SerializedName("ekomi")
    val ekomi: Ekomi?,
    @SerializedName("plus")
    val plus: Int,
    @SerializedName("minus")
    val minus: Int,
    @SerializedName("good")
    val good: Int,
    @SerializedName("reviews")
    val reviews: List<NewReview>,
    @SerializedName("generated_summary")
    val generatedSummary: String?
)
