/*
 * Converts a pending-return destination to and from a deeplink under the RETURN_PENDING path:
 * generateUri writes id as text plus number, and the companion's extractFromUri reads both back.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

data class PendingReturnUri(
    val id: Int,
    val number : String

):DeeplinkUriBuilder{
    override fun generateUri(): Uri {
        val builder = Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.RETURN_PENDING.pathForUri)
            .appendQueryParameter("id", id.toString())
            .appendQueryParameter("number", number)


        return builder.build()
    }


   companion object : DeeplinkUriFactory<PendingReturnUri> {
        override fun extractFromUri(uri: Uri): PendingReturnUri {
            // A missing id gives 0, but a non-numeric value such as "12a" makes toInt throw
            // NumberFormatException.
            val id = uri.getQueryParameter("id")?.toInt() ?: 0
            // Kotlin's nullable toString turns an absent number into the text "null".
            val number = uri.getQueryParameter("number").toString()

            return PendingReturnUri(id,number)
        }
    }
}
