/*
 * Builds a UserState from values kept in PreferenceRepository: the logged-in flag, the token and
 * expiry, the social provider and auth token, and the stored email and password. The credentials
 * go through Hash before use. If that throws, the raw stored values are used instead, or a guest
 * login if the email then reads null.
 */
package com.zenvalix.tasks

import com.zenvalix.database.realm.UserState
import com.zenvalix.manager.Hash
import com.zenvalix.model.azaApi.user.Login
import com.zenvalix.model.azaApi.user.LoginSocial
import com.zenvalix.model.azaApi.user.createGuestLogin
import com.zenvalix.model.azaApi.user.getLogin
import com.zenvalix.model.requestDataModel.Token
import com.zenvalix.repository.PreferenceRepository

class MigrateDataFromPrefs(private val preferenceRepository: PreferenceRepository) {
    operator fun invoke(): UserState {
        val userData: LoginSocial = preferenceRepository.socialUserLoginData
        val isUserLoggedIn: Boolean = preferenceRepository.isUserLoggedIn
        val token = Token(
            token = preferenceRepository.token,
            expires = preferenceRepository.expires
        )
        // Built only when both email and password are stored. Otherwise getLogin receives null and
        // the password field is null.
        val login: Login? = if (preferenceRepository.email != null && preferenceRepository.password != null) {
            try {
                // The !! makes a null decoded email throw, which lands in the catch like any other
                // failure from Hash.
                Login(
                    Hash(preferenceRepository.email, false).decoded!!,
                    Hash(preferenceRepository.password, false).decoded
                )
            } catch (e: Exception) {
                // fall back to the stored, undecoded credentials
                val email = preferenceRepository.email
                if (email != null) Login(email, preferenceRepository.password)
                else createGuestLogin()
            }
        } else null


        return UserState(
            loginCurrentFlag = isUserLoggedIn,
            tokenString = token.token,
            tokenValidation =token.expires,
            login = getLogin(login),
            password = login?.password,
            socialProvider = userData.provider,
            socialToken = userData.authToken
        )
    }
}
