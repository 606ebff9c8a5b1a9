/*
 * Passes one product id to the available-promotion-list screen by writing it as the productId
 * query parameter of an app-scheme URI and parsing it back in the companion.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

data class AvailablePromotionListUri(
    val productId: Long,

    ) : DeeplinkUriBuilder {

    override fun generateUri(): Uri {
        return Uri.Builder().scheme(applicationScheme())
            .path(DeeplinkEndpoints.AVAILABLE_PROMO_LIST.pathForUri)
            .appendQueryParameter("productId", productId.toString())
            .build()
    }

    companion object : DeeplinkUriFactory<AvailablePromotionListUri> {

        /**
         * Without productId the id becomes 0L, and a non-numeric value makes toLong throw.
         */
        override fun extractFromUri(url: Uri): AvailablePromotionListUri {
            return AvailablePromotionListUri(
                url.getQueryParameter("productId")?.toLong() ?: 0L
            )
        }
    }
}
