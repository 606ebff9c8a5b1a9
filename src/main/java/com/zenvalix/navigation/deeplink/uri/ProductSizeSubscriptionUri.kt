/*
 * Carries a size subscription request for one product size through a deeplink Uri. Callers build
 * it either from plain strings or from a Product, generateUri writes the four values as query
 * parameters on the size subscription endpoint path, and the companion's extractFromUri rebuilds
 * an instance from those parameters.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

data class ProductSizeSubscriptionUri(
    val sizeId: String,
    val sizeName: String,
    val productCode: String,
    val productId: Long
): DeeplinkUriBuilder {

    /**
     * Converts the numeric sizeId to text and replaces a null productCode with an empty string, so
     * sizeId 15 is stored as the string 15.
     */
    constructor(sizeId: Long, sizeName: String, product: Product) : this(
        sizeId.toString(),
        sizeName,
        product.productCode ?: "",
        product.id
    )

    override fun generateUri(): Uri {
        return Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.SIZE_SUBSCRIPTION.pathForUri)
            .appendQueryParameter("sizeId", sizeId)
            .appendQueryParameter("sizeName", sizeName)
            .appendQueryParameter("productCode", productCode)
            .appendQueryParameter("productId", productId.toString())
            .build()
    }

    companion object : DeeplinkUriFactory<ProductSizeSubscriptionUri> {
        /**
         * A missing key gives an empty string or productId 0. A productId that is present but not
         * a number, such as productId=x, throws NumberFormatException instead of returning 0.
         */
        override fun extractFromUri(url: Uri): ProductSizeSubscriptionUri {
            return ProductSizeSubscriptionUri(
                url.getQueryParameter("sizeId") ?: "",
                url.getQueryParameter("sizeName") ?: "",
                url.getQueryParameter("productCode") ?: "",
                url.getQueryParameter("productId")?.toLong() ?: 0,
            )
        }


    }
}
