package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.model.azaApi.cart.ErrorMessage
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

class CartLimitUri(
    val errorMessage: ErrorMessage,
) : DeeplinkUriBuilder {
    /**
     * The string templates turn a null title or description into the text "null", and extraction
     * reads that back as the text, not as empty.
     */
    override fun generateUri(): Uri {
        return Uri.Builder().scheme(applicationScheme())
            .path(DeeplinkEndpoints.CART_LIMIT.pathForUri)
            .appendQueryParameter("description", "${errorMessage.description}")
            .appendQueryParameter("title", "${errorMessage.title}")
            .build()
    }

    companion object : DeeplinkUriFactory<CartLimitUri> {
        /**
         * Parameters are looked up by name, so their order in generateUri does not matter. Absent
         * ones become empty strings.
         */
        override fun extractFromUri(uri: Uri): CartLimitUri {
            return CartLimitUri(
                errorMessage = ErrorMessage(
                    title = uri.getQueryParameter("title") ?: "",
                    description = uri.getQueryParameter("description") ?: "",
                )
            )
        }
    }
}
