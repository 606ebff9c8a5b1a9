/*
 * An Event carrying a single launch URL, which may be null.
 */
package com.zenvalix.criteo.events

class DeeplinkEvent(val deeplinkLaunchUrl: String?) : Event()
