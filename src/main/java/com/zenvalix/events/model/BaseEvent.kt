package com.zenvalix.events.model

/**
 * Marker for everything posted on the EventBus.
 */
interface BaseEvent
