/*
 * Sends two photo lists and a start position to the gallery screen through a deeplink. Each list
 * is flattened into one comma-joined query parameter and split back apart on the receiving side.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

class GalleryActivityUri(
    val photoZoom: List<String>,
    val photoGallery: List<String>,
    val position: Int,
) : DeeplinkUriBuilder {
    /**
     * For example, photoZoom ["a", "b"] is written as the single value "a,b", and position 2 as
     * "2".
     */
    override fun generateUri(): Uri {
        return Uri.Builder().scheme(applicationScheme())
            .path(DeeplinkEndpoints.GALLERY.pathForUri)
            .appendQueryParameter("photo_zoom", photoZoom.joinToString(","))
            .appendQueryParameter("photo_gallery", photoGallery.joinToString(","))
            .appendQueryParameter("position", "$position")
            .build()
    }

    companion object : DeeplinkUriFactory<GalleryActivityUri> {
        override fun extractFromUri(uri: Uri): GalleryActivityUri {
            // Each entry is trimmed after splitting. An empty list is written as "" and comes back
            // as a list holding one empty string. A missing parameter gives emptyList, and a
            // non-numeric position makes toInt throw.
            return GalleryActivityUri(
                photoZoom = uri.getQueryParameter("photo_zoom")?.split(",")?.map { it.trim() } ?: emptyList(),
                photoGallery = uri.getQueryParameter("photo_gallery")?.split(",")?.map { it.trim() } ?: emptyList(),
                position = uri.getQueryParameter("position")?.toInt() ?: 0
            )
        }
    }
}
