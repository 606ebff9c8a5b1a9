/*
 * Wraps a single url in a unification deep link and reads it back from the url query parameter.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

class UnificationUri(
    val url: String?
) : DeeplinkUriBuilder {
    override fun generateUri(): Uri =
        Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.UNIFICATION.pathForUri)
            .appendQueryParameter("url", url.toString())
            .build()

    companion object : DeeplinkUriFactory<UnificationUri> {
        // A missing url parameter becomes an empty string, so the result's url is never null even
        // though the property allows null.
        override fun extractFromUri(uri: Uri): UnificationUri =
            UnificationUri(
                url = uri.getQueryParameter("url") ?: "",
            )
    }
}
