/*
 * Requests navigation by posting events instead of touching an activity. A deeplink builder, an
 * endpoint or a ready URI becomes a NavigationEventBuilder, which wraps the URI in a deeplink
 * intent and posts it on the EventBus as NavigationEvents.Navigate. Free-form links go out as
 * NavigationEvents.LinkOpen with an optional title instead. Posting the event is all these calls
 * do.
 */
package com.zenvalix.navigation

import android.net.Uri
import android.os.Parcelable
import com.zenvalix.events.EventBus
import com.zenvalix.events.model.NavigationEvents
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.generateUri
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder

object NavHelper {

    fun deeplinkUri(deeplinkUriBuilder: DeeplinkUriBuilder): NavigationEventBuilder {
        return NavigationEventBuilder(deeplinkUriBuilder.generateUri())
    }

    fun endpoint(deeplinkEndpoints: DeeplinkEndpoints): NavigationEventBuilder {
        return NavigationEventBuilder(deeplinkEndpoints.generateUri())
    }

    fun uri(uri: Uri) = NavigationEventBuilder(uri)

    fun handleUnknownUrl(url: String, title: String? = null) {
        EventBus.post(NavigationEvents.LinkOpen(url, title))
    }

    class NavigationEventBuilder(private val uri: Uri) {
        var extraData: Parcelable? = null
        var extraString: String? = null
        var extraBoolean: Boolean? = null
        var extraInt: Int? = null
        var extraRequestInt: Int? = null

        fun addExtra(parcelable: Parcelable?): NavigationEventBuilder {
            extraData = parcelable
            return this
        }

        fun addString(string: String?): NavigationEventBuilder {
            extraString = string
            return this
        }

        fun addBoolean(extraBoolean: Boolean?): NavigationEventBuilder {
            this.extraBoolean = extraBoolean
            return this
        }

        fun addInt(extraInt: Int?): NavigationEventBuilder {
            this.extraInt = extraInt
            return this
        }

        fun addRequestCode(extraRequestInt: Int?): NavigationEventBuilder {
            this.extraRequestInt = extraRequestInt
            return this
        }

        /**
         * At most one extra travels with the event, picked in this order: extraData, extraString,
         * extraInt, extraRequestInt, extraBoolean; lower-ranked ones are dropped. For example,
         * addBoolean(true).addString("x") sends only the string.
         */
        fun sendEvent() {
            when {
                // The !! is needed because the fields are mutable properties, which Kotlin cannot
                // smart-cast after the null check.
                extraData != null -> EventBus.post(NavigationEvents.Navigate(uri.makeDeeplinkIntent(extraData!!)))
                extraString != null -> EventBus.post(NavigationEvents.Navigate(uri.makeDeeplinkIntent(extraString!!)))
                extraInt != null -> EventBus.post(NavigationEvents.Navigate(uri.makeDeeplinkIntent(extraInt!!)))
                extraRequestInt != null -> EventBus.post(NavigationEvents.Navigate(
                    uri.makeDeeplinkIntentRequest(
                        extraRequestInt!!
                    )
                ))
                extraBoolean != null -> EventBus.post(NavigationEvents.Navigate(uri.makeDeeplinkIntent(extraBoolean!!)))
                else -> EventBus.post(NavigationEvents.Navigate(uri.makeDeeplinkIntent()))
            }
        }
    }
}
