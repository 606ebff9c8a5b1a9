package com.zenvalix.repository.userRepository

/**
 * Local clean-up after the user has signed out, reported from the named screen.
 */
interface IUserLogoutHelper {
    operator fun invoke(screenName: String)
}
