package com.zenvalix.criteo.events

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * Stand-in for the Criteo events service: the Criteo SDK is not served, so events are kept and logged
 * with the country and language they would be reported under; nothing leaves the device.
 */
class EventService(context: Context) {

    private var country: String? = null
    private var language: String? = null

    fun setCountry(country: String) {
        this.country = country
    }

    fun setLanguage(language: String) {
        this.language = language
    }

    fun send(event: Event) {
        sent += event
        Timber.d("Criteo event ${event::class.simpleName} ($country/$language)")
    }

    companion object {
        /** The events sent through every service, in order. */
        val sent = CopyOnWriteArrayList<Event>()
    }
}
