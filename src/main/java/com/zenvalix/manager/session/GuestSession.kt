/*
 * The session used for guests, which always reports that no user is logged in.
 */
package com.zenvalix.manager.session

class GuestSession : Session {
    override fun isUserSessionLoggedIn(): Boolean {
        return false
    }
}
