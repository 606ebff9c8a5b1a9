package com.zenvalix.util.helpers

/**
 * The signed-in state and user choices kept in preferences.
 */
interface UserPreferenceHelper {

    val isUserLoggedIn: Boolean

    fun wantInvoice(): Boolean

    fun logout()
}
