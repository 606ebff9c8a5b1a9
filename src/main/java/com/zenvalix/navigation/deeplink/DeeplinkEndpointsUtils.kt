/*
 * Turns DeeplinkEndpoints into Uris and ACTION_VIEW Intents under the application scheme, and
 * JvmName exposes these top-level functions to Java as DeeplinkEndpointsKt.
 */
@file:JvmName("DeeplinkEndpointsKt")

package com.zenvalix.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.zenvalix.navigation.makeDeeplinkIntent
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder

fun DeeplinkEndpoints.generateUri(): Uri {
    when (this) {
        DeeplinkEndpoints.STATIC_PAGE -> throw IllegalArgumentException("for static page generate uri via menuItem class or generateStaticPageUri method")
        DeeplinkEndpoints.PRODUCT_LIST,
        DeeplinkEndpoints.PRODUCT_VIEW,
        DeeplinkEndpoints.PRODUCT_REVIEWS,
        DeeplinkEndpoints.PRODUCT_VERIFIED_REVIEWS,
        DeeplinkEndpoints.SIZE_TABLE,
        DeeplinkEndpoints.SIZE_SUBSCRIPTION,
        DeeplinkEndpoints.ORDER_DETAILS ->
            throw IllegalStateException("for $name generate uri via dedicated DeeplinkUriBuilder classes from package @{link ${DeeplinkUriBuilder::class.java.`package`}}")

        else -> return Uri.parse("${applicationScheme()}:$pathForUri")
    }
}

// Scheme without the ".develop" suffix of development builds
fun applicationScheme() = "pl.zenvalix".replace(".develop", "")

/**
 * Fails in the same cases as generateUri, and a null data adds no extra.
 */
fun DeeplinkEndpoints.intent(data: Parcelable? = null): Intent = generateUri().makeDeeplinkIntent(data)


/**
 * A null title is sent as an empty value, and clearStack is sent as "true" or "false".
 */
fun generateStaticPageUri(
    url: String,
    title: String?,
    clearStack: Boolean = false
): Uri = Uri.Builder().scheme(applicationScheme())
    .path(DeeplinkEndpoints.STATIC_PAGE.pathForUri)
    .appendQueryParameter("url", url)
    .appendQueryParameter("title", title ?: "")
    .appendQueryParameter("clearStack", clearStack.toString())
    .build()
