/*
 * Models a menu entry with optional nested subItems and builds its navigation Uri, preferring
 * deepLink with clearStack forced to false, else a static-page Uri.
 */
package com.zenvalix.model.azaApi.config

import android.net.Uri

import com.zenvalix.navigation.deeplink.generateStaticPageUri
import com.zenvalix.utils._isNotEmpty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MenuItem(
        @SerializedName("name") val name: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("deepLink") val deepLink: String?,
        @SerializedName("subItems") val subItems: List<MenuItem>?,
        var isExpanded: Boolean,
) : Serializable {
    /**
     * A non-null subItems list, even an empty one, marks a main item.
     */
    val isMainItem: Boolean
        get() = subItems != null
    val uri: Uri
        get() = if (_isNotEmpty(deepLink)) {
            Uri.parse(deepLink.setQuery("clearStack", false))
        } else {
            // Used when _isNotEmpty rejects deepLink; url must then be non-null or !! throws.
            generateStaticPageUri(url!!, name)
        }
}

/**
 * The link with the query parameter key set to value, replacing any value it had.
 */
private fun String?.setQuery(key: String, value: Any): String {
    val uri = Uri.parse(this.orEmpty())
    val builder = uri.buildUpon().clearQuery()
    // Copies every other parameter back, keeping repeated values, so key appears once at the end;
    // for example a?clearStack=true&x=1 becomes a?x=1&clearStack=false.
    uri.queryParameterNames.filter { it != key }.forEach { name ->
        uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
    }
    return builder.appendQueryParameter(key, value.toString()).build().toString()
}
