/*
 * Carries the arguments of the verified reviews screen through a deeplink Uri, using the same
 * query keys as ProductReviewsUri but the verified reviews endpoint path. generateUri and the
 * companion's extractFromUri must keep each key name in step, including sizeRecommendation for the
 * Boolean property, or values silently fall back to their defaults.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

data class ProductReviewsVerifiedUri(
    val productId: Long,
    val plus: Int,
    val minus: Int,
    val good: Int,
    val countReviews: Int,
    val avgRating: String,
    val showSizeRecommendation: Boolean,
): DeeplinkUriBuilder {

    /**
     * Uri.Builder encodes each value, so an avgRating containing spaces or symbols survives the
     * trip and is decoded by getQueryParameter.
     */
    override fun generateUri(): Uri {
        return Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.PRODUCT_VERIFIED_REVIEWS.pathForUri)
            .appendQueryParameter("productId", productId.toString())
            .appendQueryParameter("plus", plus.toString())
            .appendQueryParameter("minus", minus.toString())
            .appendQueryParameter("good", good.toString())
            .appendQueryParameter("countReviews", countReviews.toString())
            .appendQueryParameter("avgRating", avgRating)
            .appendQueryParameter("sizeRecommendation", showSizeRecommendation.toString())
            .build()
    }

    companion object : DeeplinkUriFactory<ProductReviewsVerifiedUri> {
        /**
         * Only query parameters are read; the scheme and path are not checked here. For example, a
         * Uri with only productId=42 yields productId 42, all counts 0, an empty avgRating and
         * showSizeRecommendation true, while a productId too large for Long throws
         * NumberFormatException.
         */
        override fun extractFromUri(uri: Uri): ProductReviewsVerifiedUri {
            return ProductReviewsVerifiedUri(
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
