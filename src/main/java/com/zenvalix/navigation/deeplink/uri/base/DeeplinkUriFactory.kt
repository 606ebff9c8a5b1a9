package com.zenvalix.navigation.deeplink.uri.base

import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import com.zenvalix.navigation.DEEPLINK_EXTRA_DATA_KEY

/**
 * Reads a [DeeplinkUriBuilder] back from the [Uri] it generated.
 */
interface DeeplinkUriFactory<T : DeeplinkUriBuilder> {
    fun extractFromUri(uri: Uri): T

    /**
     * Reads arguments written by [DeeplinkUriBuilder.toArgs].
     */
    fun fromArgs(args: Bundle): T = args.fromArgs()

    fun BaseBundle.fromArgs(): T =
        extractFromUri(Uri.parse(getString(DEEPLINK_EXTRA_DATA_KEY).orEmpty()))
}
