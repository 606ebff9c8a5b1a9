/*
 * Maps one customer review from JSON through Gson, covering author, city, date, rating, text,
 * sizing note, images and thumbs-up count.
 */
package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName

/**
 * Only originalContent is declared nullable, and no property has a default.
 */
data class NewReview(
    @SerializedName("city")
    var city: String,
    @SerializedName("created")
    var created: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("imgs")
    var imgs: List<Img>,
    @SerializedName("name")
    var name: String,
    @SerializedName("rating")
    var rating: Float,
    @SerializedName("review")
    var review: String,
    @SerializedName("sizing")
    var sizing: String,
    @SerializedName("original_content")
    var originalContent: String?,
    @SerializedName("thumbsup")
    var thumbsup: Int
)
