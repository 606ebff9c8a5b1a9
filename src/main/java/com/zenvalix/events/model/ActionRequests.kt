/*
 * Sealed BaseEvent hierarchy holding a single stateless singleton request case.
 */
package com.zenvalix.events.model

sealed class ActionRequests : BaseEvent {
    data object Logout : ActionRequests()
}
