package com.zenvalix.repository

/**
 * The sign-in data kept in the preferences: stored credentials, the logged-in flag and the ids of
 * the social accounts.
 */
interface LoginPreferenceHelper {

    val email: String?

    val password: String?

    val isUserLoggedIn: Boolean

    val facebookUserId: String?

    val googleTokenId: String?

    fun saveUserLoginData(email: String?, password: String?)

    fun setUserLogIn(isLogIn: Boolean)

    fun saveFacebookUserId(id: String?)

    fun saveGoogleTokenId(id: String?)

    fun logout()
}
