package com.zenvalix.repository

/**
 * Sign-in data kept in preferences: the credentials, the signed-in flag and the social ids.
 */
interface LoginPreferenceHelper {

    val email: String?

    val password: String?

    val facebookUserId: String?

    val googleTokenId: String?

    fun saveUserLoginData(email: String?, password: String?)

    fun setUserLogIn(isLogIn: Boolean)

    fun saveFacebookUserId(id: String?)

    fun saveGoogleTokenId(id: String?)
}
