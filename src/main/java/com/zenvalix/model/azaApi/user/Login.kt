package com.zenvalix.model.azaApi.user

import com.google.gson.annotations.SerializedName

/**
 * The guest email default applies only when built in Kotlin code; password may be null.
 */
data class Login(
    @SerializedName("email") val email: String ="guest",
    @SerializedName("password") val password: String?
)

/**
 * The login of a user who has not signed in.
 */
fun createGuestLogin() = Login(password = null)

/**
 * The user name to store for a login; a missing login is the guest.
 */
fun getLogin(login: Login?): String = login?.email ?: createGuestLogin().email
