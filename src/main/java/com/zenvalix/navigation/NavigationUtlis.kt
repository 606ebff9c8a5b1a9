/*
 * Extension helpers that store one payload per Intent under the "extra" key, and an optional
 * request code under "request", then read them back with fixed defaults. Senders build ACTION_VIEW
 * intents from a Uri with makeDeeplinkIntent or makeDeeplinkIntentRequest, and receivers call the
 * getter that matches the type that was put. All payload puts share one key, so a later put
 * replaces an earlier one.
 */
package com.zenvalix.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.zenvalix.model.analitics.AnalyticsItem
import java.io.Serializable

const val DEEPLINK_EXTRA_DATA_KEY = "extra"
const val REQUEST_EXTRA = "request"
const val PURCHASE_RECOMMENDED_CLOSED: String = "PurchaseRecommendedClosed"
const val PRODUCT_CARD_CLOSED: String = "ProductCardClosed"

fun <T : Parcelable> Intent.getExtraData(): T? = getParcelableExtra(DEEPLINK_EXTRA_DATA_KEY)

fun Intent.getExtraString(): String? = getStringExtra(DEEPLINK_EXTRA_DATA_KEY)
fun Intent.putExtraData(value: String?): Intent = putExtra(DEEPLINK_EXTRA_DATA_KEY, value)
/**
 * Casting to Serializable? picks the putExtra overload that accepts null, so a null value is
 * stored under the key rather than skipped.
 */
fun Intent.putExtraBoolean(value: Boolean?): Intent =
    putExtra(DEEPLINK_EXTRA_DATA_KEY, value as Serializable?)

/**
 * A missing key gives -1 here, and 100 in getRequestExtra.
 */
fun Intent.getExtraInt(): Int = getIntExtra(DEEPLINK_EXTRA_DATA_KEY, -1)
fun Intent.putExtraInt(value: Int?): Intent = putExtra(DEEPLINK_EXTRA_DATA_KEY, value as Serializable?)
fun Intent.getRequestExtra(): Int = getIntExtra(REQUEST_EXTRA, 100)
fun Intent.putRequestExtra(value: Int?): Intent =
    putExtra(REQUEST_EXTRA, value as Serializable?)
fun Intent.getExtraBoolean(): Boolean = getBooleanExtra(DEEPLINK_EXTRA_DATA_KEY, false)

fun Uri.makeDeeplinkIntent(data: Parcelable? = null): Intent =
    Intent(Intent.ACTION_VIEW, this).also { intent ->
        data?.let { intent.putExtra(DEEPLINK_EXTRA_DATA_KEY, it) }
    }

fun Uri.makeDeeplinkIntent(data: String? = null): Intent =
    Intent(Intent.ACTION_VIEW, this).also { intent ->
        data?.let { intent.putExtra(DEEPLINK_EXTRA_DATA_KEY, it) }
    }

fun Uri.makeDeeplinkIntent(data: Boolean? = null): Intent =
    Intent(Intent.ACTION_VIEW, this).also { intent ->
        data?.let { intent.putExtra(DEEPLINK_EXTRA_DATA_KEY, it) }
    }

fun Uri.makeDeeplinkIntent(data: Int? = null): Intent =
    Intent(Intent.ACTION_VIEW, this).also { intent ->
        data?.let { intent.putExtra(DEEPLINK_EXTRA_DATA_KEY, it) }
    }

fun Uri.makeDeeplinkIntentRequest(data: Int? = null): Intent =
    Intent(Intent.ACTION_VIEW, this).also { intent ->
        data?.let { intent.putExtra(REQUEST_EXTRA, it) }
    }

/**
 * A call with no argument resolves to this overload, since Kotlin prefers the candidate that needs
 * no default values.
 */
fun Uri.makeDeeplinkIntent(): Intent = Intent(Intent.ACTION_VIEW, this)

fun Intent.getAnalyticsItem() = getParcelableExtra<AnalyticsItem>(DEEPLINK_EXTRA_DATA_KEY)

fun <T : Parcelable> T.toArgs() = Bundle().apply { putParcelable(DEEPLINK_EXTRA_DATA_KEY, this@toArgs) }
fun <T : Parcelable> Bundle.fromArgs() = this.getParcelable<T>(DEEPLINK_EXTRA_DATA_KEY)

val Intent.extraData: String? get() = getExtraString()
/**
 * JvmName keeps these getters from clashing on the JVM with the getExtraBoolean and
 * getRequestExtra functions, which have the same signature.
 */
val Intent.extraBoolean: Boolean @JvmName("extraBooleanValue") get() = getExtraBoolean()
val Intent.requestExtra: Int @JvmName("requestExtraValue") get() = getRequestExtra()
