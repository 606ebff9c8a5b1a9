/*
 * Builds and parses the stylization deep link, which holds a product id as decimal text and an
 * image URL. Uri.Builder encodes the URL as a query value, so any ? or & inside it survives the
 * round trip.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

class StylizationUri(
    val productId: Long,
    val imgUrl: String
) : DeeplinkUriBuilder {
    override fun generateUri(): Uri =
        Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.STYLIZATION.pathForUri)
            .appendQueryParameter("productId", "$productId")
            .appendQueryParameter("imgUrl", imgUrl)
            .build()

    companion object : DeeplinkUriFactory<StylizationUri> {
        // Missing values fall back to 0 and an empty string, while a non-numeric productId throws.
        override fun extractFromUri(uri: Uri): StylizationUri =
            StylizationUri(
                productId = uri.getQueryParameter("productId")?.toLong() ?: 0,
                imgUrl = uri.getQueryParameter("imgUrl") ?: ""
            )
    }
}
