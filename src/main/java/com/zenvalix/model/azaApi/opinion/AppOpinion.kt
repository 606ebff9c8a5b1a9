package com.zenvalix.model.azaApi.opinion

import com.google.gson.annotations.SerializedName

/**
 * Request body of an app rating: three Int scores, a comment and a user id that may be null.
 */
data class AppOpinion(
    @SerializedName("visual") val visual: Int,
    @SerializedName("speed") val speed: Int,
    @SerializedName("stability") val stability: Int,
    @SerializedName("comment") val comment: String,
    @SerializedName("user_id") val userId: Long?
)
