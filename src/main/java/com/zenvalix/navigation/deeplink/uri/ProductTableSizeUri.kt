/*
 * Round-trips a product id through a size-table deep link: generateUri writes it as the productId
 * query parameter under the application scheme and the SIZE_TABLE path, and the companion's
 * extractFromUri reads that same parameter back into a new instance.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

class ProductTableSizeUri(val productId: Long) : DeeplinkUriBuilder {

    companion object : DeeplinkUriFactory<ProductTableSizeUri> {
        /**
         * Extract [ProductTableSizeUri] from valid [Uri].
         */
        override fun extractFromUri(uri: Uri): ProductTableSizeUri {
            // A missing productId yields 0, while a present but non-numeric value makes toLong
            // throw NumberFormatException.
            val productId = uri.getQueryParameter("productId")?.toLong() ?: 0L

            return ProductTableSizeUri(productId)
        }
    }

    /**
     * Generate a [Uri] based on given properties to [ProductTableSizeUri].
     */
    override fun generateUri(): Uri {
        return Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.SIZE_TABLE.pathForUri)
            .appendQueryParameter("productId", productId.toString())
            .build()
    }
}
