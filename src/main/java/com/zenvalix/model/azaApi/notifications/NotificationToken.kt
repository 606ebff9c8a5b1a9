package com.zenvalix.model.azaApi.notifications

import com.google.gson.annotations.SerializedName

/**
 * Request body that sends one token string under the "token" key.
 */
data class NotificationToken(@SerializedName("token") val token: String)
