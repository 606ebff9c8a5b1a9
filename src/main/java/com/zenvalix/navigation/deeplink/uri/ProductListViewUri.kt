/*
 * Maps product-list filters to and from a deeplink under the PRODUCT_LIST path: generateUri
 * appends only the fields that are non-null, and the companion's extractFromUri reads all five
 * keys back, leaving absent single-valued keys as null.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory

data class ProductListViewUri(
    val categoryId:Int? = null,
    val title:String? = null,
    val params: List<String>? = null,
    val link : String? = null,
    val search : String? = null

):DeeplinkUriBuilder{
    override fun generateUri(): Uri {
        val builder = Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.PRODUCT_LIST.pathForUri)

        categoryId?.let {
            builder.appendQueryParameter("categoryId", categoryId.toString())
        }

        title?.let {
            builder.appendQueryParameter("title", title)
        }

        // Each entry repeats the key, e.g. ["a","b"] gives params=a&params=b.
        params?.forEach {
            builder.appendQueryParameter("params", it)
        }

        link?.let {
            builder.appendQueryParameter("link", link)

        }

        search?.let {
            builder.appendQueryParameter("search", search)

        }
        return builder.build()
    }


    companion object: DeeplinkUriFactory<ProductListViewUri> {

        override fun extractFromUri(uri: Uri): ProductListViewUri {
            // A non-numeric categoryId such as "x" makes toInt throw NumberFormatException, while
            // a missing one stays null.
            val catId = uri.getQueryParameter("categoryId")?.toInt()
            val title = uri.getQueryParameter("title")
            // getQueryParameters returns every repeated params value in order, and an empty list
            // rather than null when there are none, so params = null comes back as an empty list.
            val params = uri.getQueryParameters("params")
            val link = uri.getQueryParameter("link")
            val search = uri.getQueryParameter("search")

            return ProductListViewUri(catId, title, params, link, search)
        }
    }
}
