/*
 * Carries the add-product-review screen's data through a deeplink. generateUri writes the five
 * fields as query parameters on a URI with the app scheme and the ADD_PRODUCT_REVIEW path. The
 * companion's extractFromUri reads them back by the same names. fromProduct builds the same value
 * from an OrderProduct, so the sending side goes from product to generateUri and the receiving
 * side calls extractFromUri.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.model.azaApi.orders.OrderProduct
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

data class AddProductReviewUri(
    val productId: Long,
    val photo: String,
    val title: String,
    val originalPrice: Float,
    val price: Float,
) : DeeplinkUriBuilder {
    /**
     * Numbers are written with string templates, so a price of 12.5 becomes "12.5", and toFloat
     * reads it back as the same value.
     */
    override fun generateUri(): Uri {
        return Uri.Builder().scheme(applicationScheme())
            .path(DeeplinkEndpoints.ADD_PRODUCT_REVIEW.pathForUri)
            .appendQueryParameter("productId", "$productId")
            .appendQueryParameter("photo", photo)
            .appendQueryParameter("title", title)
            .appendQueryParameter("originalPrice", "$originalPrice")
            .appendQueryParameter("price", "$price")
            .build()
    }

    companion object : DeeplinkUriFactory<AddProductReviewUri> {
        /**
         * A missing parameter falls back to 0 or an empty string. A present but non-numeric
         * productId or price makes toLong or toFloat throw NumberFormatException.
         */
        override fun extractFromUri(uri: Uri): AddProductReviewUri {
            return AddProductReviewUri(
                productId = uri.getQueryParameter("productId")?.toLong() ?: 0L,
                photo = uri.getQueryParameter("photo") ?: "",
                title = uri.getQueryParameter("title") ?: "",
                originalPrice = uri.getQueryParameter("originalPrice")?.toFloat() ?: 0f,
                price = uri.getQueryParameter("price")?.toFloat() ?: 0f
            )
        }

        /**
         * A null photoGallery or title becomes an empty string, the same default extractFromUri
         * uses for missing parameters.
         */
        fun fromProduct(orderProduct: OrderProduct): AddProductReviewUri {
            return AddProductReviewUri(
                productId = orderProduct.productId,
                photo = orderProduct.photoGallery.orEmpty(),
                title = orderProduct.title.orEmpty(),
                originalPrice = orderProduct.singleOriginalPrice,
                price = orderProduct.singlePrice
            )
        }
    }
}
