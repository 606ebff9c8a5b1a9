package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName

/**
 * A product review read by Gson: the reviewer's name and city, the rating, the text and a sizing
 * note. Each is null when absent.
 */
class Review {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("rating")
    var rating: Long? = null

    @SerializedName("review")
    var review: String? = null

    @SerializedName("sizing")
    var sizing: String? = null
}
