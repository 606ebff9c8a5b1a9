/*
 * Sealed BaseEvent hierarchy whose cases carry an Intent, a url with optional title, or nothing.
 */
package com.zenvalix.events.model

import android.content.Intent

sealed class NavigationEvents : BaseEvent {
    data class Navigate(val intent: Intent) : NavigationEvents()
    data object BackPressed : NavigationEvents()
    data class LinkOpen(
        val url: String,
        val title: String? = null,
    ) : NavigationEvents()
}
