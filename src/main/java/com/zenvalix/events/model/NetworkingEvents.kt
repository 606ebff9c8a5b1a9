package com.zenvalix.events.model

import java.util.UUID

/**
 * Each event carries its own UUID, so two events of the same kind stay unequal as data classes and
 * can be told apart.
 */
sealed class NetworkingEvents(open val uuid: UUID) : BaseEvent {
    data class NoInternetConnectionEvent(override val uuid: UUID): NetworkingEvents(uuid)
    data class ErrorMessage(override val uuid: UUID) : NetworkingEvents(uuid)
}
