/*
 * Sealed BaseEvent hierarchy nested three levels, so handlers can match a whole branch or one
 * case.
 */
package com.zenvalix.events.model

sealed class SessionEvents : BaseEvent {
    sealed class UserSession : SessionEvents() {
        sealed class State : UserSession() {
            data object UserLogout : State()
            data object Guest : State()
        }
        data object UserUpdate : UserSession()
        /**
         * Plain object, so toString prints the class name with a hash code.
         */
        object LoginFinish : UserSession()
    }
}
