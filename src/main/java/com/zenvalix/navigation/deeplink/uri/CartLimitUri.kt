/*
 * Carries a cart-limit ErrorMessage to its screen through a deeplink: generateUri puts its title
 * and description into query parameters, and extractFromUri rebuilds an ErrorMessage from them.
 */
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
     * A null title or description is left out of the URI entirely rather than written as text.
     */
    override fun generateUri(): Uri {
        return Uri.Builder().scheme(applicationScheme())
            .path(DeeplinkEndpoints.CART_LIMIT.pathForUri)
            .apply { errorMessage.description?.let { appendQueryParameter("description", it) } }
            .apply { errorMessage.title?.let { appendQueryParameter("title", it) } }
            .build()
    }

    companion object : DeeplinkUriFactory<CartLimitUri> {
        /**
         * Absent parameters come back as empty strings, so an ErrorMessage sent with a null field
         * arrives with "" in that field instead of null.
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
