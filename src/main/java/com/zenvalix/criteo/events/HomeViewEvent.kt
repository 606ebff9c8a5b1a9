/*
 * A field-less Event, told apart from others only by its class.
 */
package com.zenvalix.criteo.events

class HomeViewEvent : Event()
