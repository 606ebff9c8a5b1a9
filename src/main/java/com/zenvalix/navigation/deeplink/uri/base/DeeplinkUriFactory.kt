package com.zenvalix.navigation.deeplink.uri.base

import android.net.Uri

/**
 * Reads a [DeeplinkUriBuilder] back from the [Uri] it generated.
 */
interface DeeplinkUriFactory<T : DeeplinkUriBuilder> {
    fun extractFromUri(uri: Uri): T
}
