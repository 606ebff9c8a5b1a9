package com.zenvalix.navigation.deeplink.uri.base

import android.net.Uri

/**
 * A deeplink destination with its parameters, written out as an app-scheme [Uri].
 */
interface DeeplinkUriBuilder {
    fun generateUri(): Uri
}
