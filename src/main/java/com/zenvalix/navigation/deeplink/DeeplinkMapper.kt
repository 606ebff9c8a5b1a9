package com.zenvalix.navigation.deeplink

import android.net.Uri

/**
 * Maps a deeplink [Uri] to the [DeeplinkEndpoints] entry of its screen and reads the common
 * query parameters.
 */
interface DeeplinkMapper {

    fun isAuthorizationRequired(endpoint: DeeplinkEndpoints): Boolean

    fun isCloseMenuNeeded(deeplinkEndpoints: DeeplinkEndpoints): Boolean

    /**
     * The route is read from the host and the path together, so both "scheme://listing" (parsed
     * from text) and a built uri with the path "//listing" give PRODUCT_LIST.
     * Throws IllegalArgumentException for a route no endpoint has.
     */
    fun parseUrl(url: Uri): DeeplinkEndpoints {
        val route = listOfNotNull(url.host, url.path)
            .joinToString("/")
            .split("/")
            .filter { it.isNotEmpty() }
            .joinToString("/", prefix = "/")
        return DeeplinkEndpoints.values().firstOrNull { it.path == route }
            ?: throw IllegalArgumentException("Unknown deeplink: $url")
    }

    /**
     * True for a url in the application scheme whose route is a known endpoint.
     */
    fun containsDeeplinkEndpoint(url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme != applicationScheme()) return false
        return try {
            parseUrl(uri)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    fun extractTitle(url: Uri): String = url.getQueryParameter("title").orEmpty()

    fun extractUrl(url: Uri): String? = url.getQueryParameter("url")

    fun extractProductId(url: Uri): String? = url.getQueryParameter("productId")
}
