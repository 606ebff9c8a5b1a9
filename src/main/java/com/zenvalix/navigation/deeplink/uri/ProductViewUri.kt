/*
 * Maps a product-view deep link to and from ProductViewUri. generateUri writes id, isHotDeal and,
 * when set, photo onto the PRODUCT_VIEW path, and the companion's extractFromUri parses those same
 * keys back into the fields.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

data class ProductViewUri(
    val productId: Long,
    val photo: String?,
    val isHotDeal: Boolean,
) : DeeplinkUriBuilder {

    companion object : DeeplinkUriFactory<ProductViewUri> {
        /**
         * Extract [ProductViewUri] from valid [Uri].
         */
        override fun extractFromUri(uri: Uri): ProductViewUri {
            // The query key is "id", not "productId"; a missing key gives 0, and a non-numeric
            // value throws NumberFormatException.
            val id = uri.getQueryParameter("id")?.toLong() ?: 0L
            val photo = uri.getQueryParameter("photo") ?: ""
            // Only "true", in any letter case, gives true; a missing or other value gives false.
            val isHotDeal: Boolean = uri.getQueryParameter("isHotDeal").toBoolean()

            return ProductViewUri(id, photo, isHotDeal)
        }
    }

    /**
     * Generate a [Uri] based on given properties to [ProductViewUri].
     */
    override fun generateUri(): Uri {
        val uriBuilder = Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.PRODUCT_VIEW.pathForUri)
            .appendQueryParameter("id", productId.toString())
            .appendQueryParameter("isHotDeal", isHotDeal.toString())

        // A null photo writes no parameter, and extractFromUri then reads that absence back as an
        // empty string rather than null.
        photo?.let {
            uriBuilder.appendQueryParameter("photo", photo)
        }

        return uriBuilder.build()
    }
}
