/*
 * A field-less Event that EventService logs by its class name alone.
 */
package com.zenvalix.criteo.events

class AppLaunchEvent : Event()
