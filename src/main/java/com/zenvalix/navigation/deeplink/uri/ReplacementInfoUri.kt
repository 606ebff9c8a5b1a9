/*
 * Passes a title, two rich-text lists and a string list to the replacement-info screen through an
 * app-scheme deep link and rebuilds them. generateUri writes the rich-text lists as Gson JSON and
 * joins the string list with commas, and the companion's extractFromUri reverses both steps, so
 * the query keys on each side must match.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory
import com.google.gson.Gson

class ReplacementInfoUri(
    val title: String?,
    val contentFirst: List<SuperRichText>?,
    val contentList: List<String>?,
    val contentSecond: List<SuperRichText>?
) : DeeplinkUriBuilder {
    /**
     * Title and contentList are added only when non-null, while both rich-text keys are always
     * written.
     */
    override fun generateUri(): Uri =
        Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.REPLACEMENT_INFO.pathForUri)
            .apply { title?.let { appendQueryParameter("title", it) } }
            .appendQueryParameter("contentFirst", Gson().toJson(contentFirst))
            .apply { contentList?.let { appendQueryParameter("contentList", it.joinToString(",")) } }
            .appendQueryParameter("contentSecond", Gson().toJson(contentSecond))
            .build()

    companion object : DeeplinkUriFactory<ReplacementInfoUri> {
        override fun extractFromUri(uri: Uri): ReplacementInfoUri {
            var contentFirst: List<SuperRichText> = emptyList()

            var contentSecond: List<SuperRichText> = emptyList()

            // One try covers both parses and both setDefaultPattern passes, so a throw keeps
            // whatever was assigned so far: for example, contentFirst can end up parsed but not
            // post-processed.
            try {
                contentFirst = Gson().fromJson<Array<SuperRichText>>(
                    uri.getQueryParameter("contentFirst"),
                    Array<SuperRichText>::class.java
                ).toList()

                contentSecond = Gson().fromJson<Array<SuperRichText>>(
                    uri.getQueryParameter("contentSecond"),
                    Array<SuperRichText>::class.java
                ).toList()

                contentFirst.forEach {
                    it.setDefaultPattern()
                }

                contentSecond.forEach {
                    it.setDefaultPattern()
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }

            // contentList is split on the same comma that generateUri joins with, so items that
            // contain commas do not survive the round trip.
            return ReplacementInfoUri(
                title = uri.getQueryParameter("title"),
                contentFirst = contentFirst,
                contentList = uri.getQueryParameter("contentList")?.split(","),
                contentSecond = contentSecond
            )
        }
    }
}
