package com.zenvalix.model.azaApi.user

import com.google.gson.annotations.SerializedName

/**
 * The guest email default applies only when built in Kotlin code; password may be null.
 */
data class Login(
    @SerializedName("email") val email: String ="guest",
    @SerializedName("password") val password: String?
)
