package com.zenvalix.repository.userRepository

import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.util.helpers.UserPreferenceHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Clears the stored sign-in data and signs the analytics user out.
 */
class UserLogoutHelper : IUserLogoutHelper, KoinComponent {

    private val userPreferenceHelper: UserPreferenceHelper by inject()

    override fun invoke(screenName: String) {
        userPreferenceHelper.logout()
        SunriseManager.logoutUser(screenName)
    }
}
