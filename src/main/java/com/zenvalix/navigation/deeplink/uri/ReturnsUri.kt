/*
 * Encodes an order id into a returns deep link and reads it back, with the id written as decimal
 * text under the orderId key.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

data class ReturnsUri(
    val orderId: Long
) : DeeplinkUriBuilder {
    override fun generateUri(): Uri =
        Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.RETURNS.pathForUri)
            .appendQueryParameter("orderId", "$orderId")
            .build()

    companion object : DeeplinkUriFactory<ReturnsUri> {
        // A missing orderId yields 0, while a present but non-numeric value makes toLong throw.
        override fun extractFromUri(uri: Uri): ReturnsUri =
            ReturnsUri(
                orderId = uri.getQueryParameter("orderId")?.toLong() ?: 0
            )
    }
}
