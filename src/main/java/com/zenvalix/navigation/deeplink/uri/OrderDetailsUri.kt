/*
 * Builds and parses the order-details deeplink: generateUri combines the application scheme, the
 * ORDER_DETAILS path, a receiver parameter and an optional id, and the companion's extractFromUri
 * reads both parameters back into an OrderDetailsUri.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

data class OrderDetailsUri(
    val receiverInfoText :String,
    val id: String? = null

):DeeplinkUriBuilder{
    override fun generateUri(): Uri {
        val builder = Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.ORDER_DETAILS.pathForUri)
            .appendQueryParameter("receiver", receiverInfoText)
            .apply { if (id != null) appendQueryParameter("id", id) }

        return builder.build()
    }


   companion object : DeeplinkUriFactory<OrderDetailsUri> {
        override fun extractFromUri(uri: Uri): OrderDetailsUri {
            // Absent parameters become empty strings, so id = null comes back as "" rather than
            // null.
            val receiver = uri.getQueryParameter("receiver") ?: ""
            val id = uri.getQueryParameter("id") ?: ""

            return OrderDetailsUri(receiver,id)
        }
    }
}
