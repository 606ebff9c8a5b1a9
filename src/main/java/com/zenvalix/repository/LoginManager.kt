/*
 * Reads and writes the stored login state through DatabaseManager. Flag, credential and
 * token-capability checks run as tasks on one background thread and block the caller on get(), so
 * they execute one at a time. currentToken and the write methods call DatabaseManager on the
 * caller's thread.
 */
package com.zenvalix.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.zenvalix.database.realm.DatabaseManager
import com.zenvalix.database.realm.UserState
import com.zenvalix.model.azaApi.user.Login
import com.zenvalix.model.azaApi.user.LoginResponse
import com.zenvalix.model.azaApi.user.LoginSocial

import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

class LoginManager(private val databaseManager: DatabaseManager){
    private val databaseExecutor = Executors.newSingleThreadExecutor()

    /**
     * Follows the isLoggedIn field of the live user state, not loginCurrentFlag.
     */
    val isLoggedInFlagLiveData: LiveData<Boolean> = databaseManager.userStateLive.map { it.isLoggedIn }

    val isLoggedInFlag: Boolean
        get() = databaseExecutor.submit(Callable { databaseManager.loginState?.loginCurrentFlag ?: false }).get()
    val canLogIn: Boolean
        get() = databaseExecutor.submit(Callable {
            // True when a state exists and holds a valid token or credentials; false when no state
            // is stored.
            databaseManager.loginState?.let { it.hasValidToken || it.hasCredentials } ?: false
        }).get()
    /**
     * get() throws ExecutionException if the read fails and InterruptedException if the waiting
     * thread is interrupted.
     */
    @get:Throws(InterruptedException::class, ExecutionException::class)
    val canUpdateToken: Boolean
        get() = databaseExecutor.submit(Callable { databaseManager.loginState?.hasCredentials ?: false }).get()
    @get:Throws(InterruptedException::class, ExecutionException::class)
    val credentials: Login?
        get() {
            // Two separate tasks: the credential check runs first, then a read of login and
            // password; the result is null when no credentials are stored.
            return if (canUpdateToken) {
                databaseExecutor.submit(Callable {
                    databaseManager.loginState?.let { state -> Login(state.login, state.password) }
                }).get()
            } else null
        }
    val currentToken: String?
        get() = databaseManager.loginState?.tokenString

    fun setLoggedIn(loggedIn: Boolean) {
        // Creates a fresh state when none is stored, so the flag is always saved; updateEmail
        // instead does nothing without a state.
        val loginState = databaseManager.loginState ?: UserState()
        loginState.loginCurrentFlag = loggedIn
        databaseManager.updateLoginState(loginState)
    }

    fun updateEmail(email: String) {
        val loginState = databaseManager.loginState
        loginState?.apply {
            this.login = email
            databaseManager.updateLoginState(this)
        }
    }

    fun storeCredentials(login: String, password: String) {
        databaseManager.updateLoginStateLoginData(login, password)
    }

    fun logout() {
        databaseManager.clearLoginState()
    }

    fun loginWithFullData(loginResponse: LoginResponse, login: Login) {
        databaseManager.updateLoginStateWithFullData(loginResponse, login.email, login.password)
    }

    fun loginWithFullSocialData(loginResponse: LoginResponse, social: LoginSocial) {
        databaseManager.updateLoginStateWithFullSocialData(loginResponse, social.authToken, social.provider)
    }
}
