/*
 * Sealed BaseEvent hierarchy; a nested sealed Activity branch groups two singleton cases.
 */
package com.zenvalix.events.model

sealed class AppEvents : BaseEvent {
    data object MaintenanceBreak : AppEvents()
    sealed class Activity : AppEvents() {
        data object OnPause : Activity()
        data object OnResume : Activity()
    }
}
