package com.zenvalix.events.model

import java.util.UUID

/**
 * Each event carries its own UUID, so two events of the same kind stay unequal as data classes and
 * can be told apart.
 */
sealed class NetworkingEvents(open val uuid: UUID) : BaseEvent {
    /** The id of the message this event answers: the same as [uuid]. */
    val errorUUID: UUID get() = uuid

    /** Each networking event asks for the failed call to be made again. */
    val retry: Boolean get() = true

    data class NoInternetConnectionEvent(override val uuid: UUID): NetworkingEvents(uuid)
    data class ErrorMessage(override val uuid: UUID) : NetworkingEvents(uuid)
}
