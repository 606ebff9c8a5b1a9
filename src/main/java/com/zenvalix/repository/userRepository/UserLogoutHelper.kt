package com.zenvalix.repository.userRepository

import android.content.Context
import com.zenvalix.manager.analytics.SunriseManager

/**
 * Reports the logout to the marketing SDK, which then drops the user's identity.
 */
class UserLogoutHelper(private val context: Context) : IUserLogoutHelper {

    override fun invoke(screenName: String) {
        SunriseManager.logoutUser(screenName)
    }
}
