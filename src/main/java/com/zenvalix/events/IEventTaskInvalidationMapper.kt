/*
 * A contract with one call that takes any posted event; implementers decide what is invalidated
 * for it.
 */
package com.zenvalix.events

import com.zenvalix.events.model.BaseEvent

interface IEventTaskInvalidationMapper {
    fun invalidateFor(event: BaseEvent)
}
