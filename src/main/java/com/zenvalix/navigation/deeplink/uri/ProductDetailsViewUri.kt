/*
 * Carries product details and a size flag through a deeplink under the PRODUCT_DETAILS path: each
 * value is serialised to JSON with Gson and stored as a query parameter, and the companion's
 * extractFromUri turns them back into objects with Gson.fromJson.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.model.azaApi.product.ProductDetails
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory
import com.google.gson.Gson

data class ProductDetailsViewUri(
    val productDetails: ProductDetails?,
    val selectedProdSize: Boolean?
):DeeplinkUriBuilder{
    override fun generateUri(): Uri {
        val builder = Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.PRODUCT_DETAILS.pathForUri)
            .appendQueryParameter("productDetails",Gson().toJson(productDetails))
            .appendQueryParameter("selectedProdSize", Gson().toJson(selectedProdSize))

        return builder.build()
    }


    companion object:DeeplinkUriFactory<ProductDetailsViewUri>{
        override fun extractFromUri(uri: Uri): ProductDetailsViewUri {

            return ProductDetailsViewUri(
                Gson().fromJson(uri.getQueryParameter("productDetails"), ProductDetails::class.java),
                Gson().fromJson(uri.getQueryParameter("selectedProdSize"), Boolean::class.java)
            )
        }
    }
}
