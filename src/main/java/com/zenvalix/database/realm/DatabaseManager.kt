/*
 * Wraps the Room database from the provider so callers read and write the stored login state and
 * order toasts without touching DAOs. Each update method builds a UserState from a LoginResponse,
 * from the stored row, or from both. It then sends that state through updateLoginState, the single
 * write path. Every call fetches the database through the provider's get().
 */
package com.zenvalix.database.realm

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.zenvalix.database.room.BornDatabaseProvider
import com.zenvalix.model.azaApi.user.LoginResponse

class DatabaseManager(private val database: BornDatabaseProvider)  {

    /** The latest login state; a cleared one (signed out) reads as a new, signed-out state. */
    val userStateLive: LiveData<UserState> = database.get().userStateDao().loadLastUserState().map { it ?: UserState() }

    /**
     * Null when no user state row is stored.
     */
    val loginState : UserState? get() = database.get().userStateDao().getLastUserState()

    fun updateLoginState(userState: UserState) {
        database.get().userStateDao().insertUserState(userState)
    }

    fun updateLoginStateWithResponse(loginResponse: LoginResponse) {
        val userState = UserState.parse(loginResponse)
        updateLoginState(userState)
    }

    fun updateLoginStateWithFullData(loginResponse: LoginResponse, login: String, password: String?) {
        val userState = UserState.parse(loginResponse).updateLoginAndPassword(login, password)
        updateLoginState(userState)
    }

    /**
     * Returns null and writes nothing when no state is stored. Otherwise it sets the new
     * credentials on the loaded state, saves it and returns Unit.
     */
    fun updateLoginStateLoginData(login: String, password: String): Unit? {
        val currentState = loginState
        val updatedState = currentState?.updateLoginAndPassword(login, password)
        if (updatedState != null) {
            updateLoginState(updatedState)
            return Unit
        }
        return null
    }

    /**
     * The parsed state starts from defaults, so the saved row has login guest and a null password
     * alongside the social data.
     */
    fun updateLoginStateWithFullSocialData(loginResponse: LoginResponse, socialToken: String?, provider: String?) {
        UserState.parse(loginResponse)
            .updateSocialData(provider, socialToken)
            .apply {
                updateLoginState(this)
            }
    }

    /**
     * Wipes every table, so stored order toasts are lost too, not only the login state.
     */
    fun clearLoginState() {
        database.get().clearAllTables()
    }

    fun insertOrderToast(orderToast: OrderToast) {
        database.get().orderToastDao().insertOrderToast(orderToast)
    }

    fun getOrderToastByOrderId(orderId: Long) = database.get().orderToastDao().getOrderToastByOrderId(orderId)

}
