/*
 * Carries the arguments of the product reviews screen through a deeplink Uri. generateUri writes
 * each property as a query parameter under the app scheme and the reviews endpoint path, and the
 * companion's extractFromUri reads the same keys back. The Boolean travels under the key
 * sizeRecommendation, so both sides must change that key together.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

data class ProductReviewsUri(
    val productId: Long,
    val plus: Int,
    val minus: Int,
    val good: Int,
    val countReviews: Int,
    val avgRating: String,
    val showSizeRecommendation: Boolean,
): DeeplinkUriBuilder {

    /**
     * Numbers and the Boolean are written with toString, so a Boolean property of false becomes
     * the text false, which extractFromUri parses back.
     */
    override fun generateUri(): Uri {
        return Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.PRODUCT_REVIEWS.pathForUri)
            .appendQueryParameter("productId", productId.toString())
            .appendQueryParameter("plus", plus.toString())
            .appendQueryParameter("minus", minus.toString())
            .appendQueryParameter("good", good.toString())
            .appendQueryParameter("countReviews", countReviews.toString())
            .appendQueryParameter("avgRating", avgRating)
            .appendQueryParameter("sizeRecommendation", showSizeRecommendation.toString())
            .build()
    }

    companion object : DeeplinkUriFactory<ProductReviewsUri> {
        /**
         * A missing numeric key becomes 0 and a missing avgRating becomes an empty string, while a
         * present non-numeric value such as plus=abc throws NumberFormatException.
         * sizeRecommendation falls back to true only when absent; toBoolean returns true just for
         * the text true in any letter case, so sizeRecommendation=yes gives false.
         */
        override fun extractFromUri(uri: Uri): ProductReviewsUri {
            return ProductReviewsUri(
                productId = uri.getQueryParameter("productId")?.toLong() ?: 0,
                plus = uri.getQueryParameter("plus")?.toInt() ?: 0,
                minus = uri.getQueryParameter("minus")?.toInt() ?: 0,
                good = uri.getQueryParameter("good")?.toInt() ?: 0,
                countReviews = uri.getQueryParameter("countReviews")?.toInt() ?: 0,
                avgRating = uri.getQueryParameter("avgRating") ?: "",
                showSizeRecommendation = uri.getQueryParameter("sizeRecommendation")?.toBoolean() ?: true,
            )
        }

    }
}
