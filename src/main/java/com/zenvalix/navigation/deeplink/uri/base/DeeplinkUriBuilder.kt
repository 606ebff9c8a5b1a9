package com.zenvalix.navigation.deeplink.uri.base

import android.net.Uri
import android.os.Bundle
import com.zenvalix.navigation.DEEPLINK_EXTRA_DATA_KEY

/**
 * A deeplink destination with its parameters, written out as an app-scheme [Uri].
 */
interface DeeplinkUriBuilder {
    fun generateUri(): Uri

    /**
     * The generated uri as screen arguments; [DeeplinkUriFactory.fromArgs] reads it back.
     */
    fun toArgs(): Bundle = Bundle().apply {
        putString(DEEPLINK_EXTRA_DATA_KEY, generateUri().toString())
    }
}
