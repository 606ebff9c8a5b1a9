/*
 * Builds and parses the web-view deep link, which carries a page title and a URL, each as its own
 * encoded query parameter so either one may hold any characters.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

class WebViewUri(
    val title: String,
    val url: String
) : DeeplinkUriBuilder {
    override fun generateUri(): Uri =
        Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.WEB_VIEW.pathForUri)
            .appendQueryParameter("title", title)
            .appendQueryParameter("url", url)
            .build()

    companion object : DeeplinkUriFactory<WebViewUri> {
        // A missing parameter becomes an empty string rather than an error, so absent and empty
        // values look the same.
        override fun extractFromUri(uri: Uri): WebViewUri =
            WebViewUri(
                title = uri.getQueryParameter("title") ?: "",
                url = uri.getQueryParameter("url") ?: ""
            )
    }
}
