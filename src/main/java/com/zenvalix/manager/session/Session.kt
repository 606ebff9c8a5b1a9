/*
 * A single question: whether a user is signed in.
 */
package com.zenvalix.manager.session

interface Session {
    fun isUserSessionLoggedIn(): Boolean
}
