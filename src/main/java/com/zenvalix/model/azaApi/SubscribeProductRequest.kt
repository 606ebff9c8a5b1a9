/*
 * Gson request body that subscribes an email to notifications for a size id and locale.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

data class SubscribeProductRequest(
    @SerializedName("email")
    var email: String,
    @SerializedName("notification-size-id")
    var sizeId: String,
    @SerializedName("locale")
    val locale: String
)
