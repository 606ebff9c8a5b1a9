package com.zenvalix.repository.userRepository

/**
 * What the app does besides the API call when the user logs out; screenName is the screen the
 * logout is reported from.
 */
interface IUserLogoutHelper {
    operator fun invoke(screenName: String)
}
