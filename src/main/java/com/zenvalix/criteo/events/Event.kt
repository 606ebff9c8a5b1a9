package com.zenvalix.criteo.events

/**
 * Base of the Criteo events that EventService sends.
 */
abstract class Event
