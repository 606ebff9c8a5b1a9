/*
 * Wraps one url string in an app-scheme deeplink to the exchange-info screen and reads it back
 * from the url query parameter.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

class ExchangeInfoUri(
    val url: String
) : DeeplinkUriBuilder {
    /**
     * appendQueryParameter percent-encodes the url, so its own ? and & do not become extra
     * parameters, and getQueryParameter decodes it again.
     */
    override fun generateUri(): Uri {
        return Uri.Builder().scheme(applicationScheme())
            .path(DeeplinkEndpoints.EXCHANGE_INFO.pathForUri)
            .appendQueryParameter("url", url)
            .build()
    }

    companion object : DeeplinkUriFactory<ExchangeInfoUri> {
        /**
         * A missing url parameter yields an empty string.
         */
        override fun extractFromUri(uri: Uri): ExchangeInfoUri {
            return ExchangeInfoUri(
                uri.getQueryParameter("url") ?: ""
            )
        }
    }
}
