/*
 * Carries an Int promotion id through a PROMOTION_DETAILS deep link: generateUri writes it as the
 * id query parameter, and the companion's extractFromUri reads it back.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

class PromotionDetailsUri(val id: Int) : DeeplinkUriBuilder {

    companion object : DeeplinkUriFactory<PromotionDetailsUri> {
        /**
         * Extract [PromotionDetailsUri] from valid [Uri].
         */
        override fun extractFromUri(uri: Uri): PromotionDetailsUri {
            // A missing id gives 0; a non-numeric or out-of-range value throws
            // NumberFormatException, e.g. "3000000000" overflows toInt.
            val id = uri.getQueryParameter("id")?.toInt() ?: 0

            return PromotionDetailsUri(id)
        }
    }

    /**
     * Generate a [Uri] based on given properties to [PromotionDetailsUri].
     */
    override fun generateUri(): Uri {
        return Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.PROMOTION_DETAILS.pathForUri)
            .appendQueryParameter("id", id.toString())
            .build()
    }
}
