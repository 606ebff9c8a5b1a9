/*
 * Round-trips a notification id through a deeplink: generateUri writes it as the notificationId
 * query parameter under the app scheme and the notification-details path, and the companion
 * factory reads that parameter back into a new instance.
 */
package com.zenvalix.navigation.deeplink.uri.base

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme

class NotificationDetailsUri(
    val notificationId: String
) : DeeplinkUriBuilder {
    override fun generateUri(): Uri {
        return Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.NOTIFICATION_DETAILS.pathForUri)
            .appendQueryParameter("notificationId", notificationId.toString())
            .build()
    }

    companion object : DeeplinkUriFactory<NotificationDetailsUri> {
        /**
         * Only the notificationId query parameter is read here; the scheme and path of the
         * incoming uri are not checked.
         */
        override fun extractFromUri(uri: Uri): NotificationDetailsUri {
            return NotificationDetailsUri(
                uri.getQueryParameter("notificationId").toString()
            )
        }
    }
}
