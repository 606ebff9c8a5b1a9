/*
 * Sealed BaseEvent hierarchy of four payload-free singletons, each equal only to itself.
 */
package com.zenvalix.events.model

sealed class SimpleEvents : BaseEvent {
    data object LanguageUpdate : SimpleEvents()
    data object GenderPicked : SimpleEvents()
    data object ProductNotFoundError : SimpleEvents()
    data object PossibleWishlistUpdate : SimpleEvents()
}
