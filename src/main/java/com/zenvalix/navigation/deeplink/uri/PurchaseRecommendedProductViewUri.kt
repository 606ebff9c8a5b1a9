/*
 * Carries a recommended product's display data through a PURCHASE_RECOMMENDED deep link.
 * generateUri writes each non-null field as a query parameter of the same name, plus an
 * isClothesType flag it always writes. The companion's extractFromUri reads each name back, so
 * absent keys become null and a round trip keeps nulls as nulls. Prices, sizes and history values
 * travel as plain strings, passed through unparsed in both directions.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

/**
 * The three history price fields have no default, so callers must pass them, even as null, while
 * every other field may be omitted.
 */
data class PurchaseRecommendedProductViewUri(
    val productId: Long? = null,
    val productCode: Long? = null,
    val productName: String? = null,
    val productColor: String? = null,
    val productPrice: String? = null,
    val productOldPrice: String? = null,
    val productSize: String? = null,
    val historyPriceTooltip: String?,
    val historyPrice: String?,
    val historyPriceLong: String?,
    val isClothesType: Boolean = false
) : DeeplinkUriBuilder {

    companion object : DeeplinkUriFactory<PurchaseRecommendedProductViewUri> {
        /**
         * Extract [PurchaseRecommendedProductViewUri] from valid [Uri].
         */
        override fun extractFromUri(uri: Uri): PurchaseRecommendedProductViewUri {

            // Both numeric ids stay null when absent, but a non-numeric value makes toLong throw
            // NumberFormatException.
            val productId = uri.getQueryParameter("productId")?.toLong()
            val productCode = uri.getQueryParameter("productCode")?.toLong()
            val productName = uri.getQueryParameter("productName")
            val productColor = uri.getQueryParameter("productColor")
            val productPrice = uri.getQueryParameter("productPrice")
            val productOldPrice = uri.getQueryParameter("productOldPrice")
            val productSize = uri.getQueryParameter("productSize")
            val historyPriceTooltip = uri.getQueryParameter("historyPriceTooltip")
            val historyPrice = uri.getQueryParameter("historyPrice")
            val historyPriceLong = uri.getQueryParameter("historyPriceLong")
            // A missing value, or anything other than "true" in any letter case, gives false.
            val isClothesType = uri.getQueryParameter("isClothesType").toBoolean()

            // Arguments are positional in declaration order, so reordering the constructor's
            // same-typed String fields would swap their values here without a compile error.
            return PurchaseRecommendedProductViewUri(
                productId,
                productCode,
                productName,
                productColor,
                productPrice,
                productOldPrice,
                productSize,
                historyPriceTooltip,
                historyPrice,
                historyPriceLong,
                isClothesType
            )
        }
    }

    /**
     * Generate a [Uri] based on given properties to [PurchaseRecommendedProductViewUri].
     */
    override fun generateUri(): Uri {
        val uriBuilder = Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.PURCHASE_RECOMMENDED.pathForUri)

        // Each optional field is written only when non-null; e.g. productId = 7 with every other
        // field null yields just productId=7 and isClothesType=false.
        productId?.let { uriBuilder.appendQueryParameter("productId", productId.toString()) }
        productCode?.let { uriBuilder.appendQueryParameter("productCode", productCode.toString()) }
        productName?.let { uriBuilder.appendQueryParameter("productName", productName) }
        productColor?.let { uriBuilder.appendQueryParameter("productColor", productColor) }
        productPrice?.let { uriBuilder.appendQueryParameter("productPrice", productPrice) }
        productOldPrice?.let { uriBuilder.appendQueryParameter("productOldPrice", productOldPrice) }
        productSize?.let { uriBuilder.appendQueryParameter("productSize", productSize) }
        historyPriceTooltip?.let { uriBuilder.appendQueryParameter("historyPriceTooltip", historyPriceTooltip) }
        historyPrice?.let { uriBuilder.appendQueryParameter("historyPrice", historyPrice) }
        historyPriceLong?.let { uriBuilder.appendQueryParameter("historyPriceLong", historyPriceLong) }
        // Written unconditionally, as "true" or "false", so the flag is always present in
        // generated links.
        uriBuilder.appendQueryParameter("isClothesType", isClothesType.toString())

        return uriBuilder.build()
    }
}
