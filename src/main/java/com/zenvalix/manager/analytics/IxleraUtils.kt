/*
 * Builds analytics event objects for the tracking SDK, with one factory function per user action,
 * each pairing a label constant with a TrackerParams bundle. Every factory passes a lambda to
 * addParams, which creates a fresh builder, runs the lambda on it and returns the built params, so
 * no builder state carries over between events. Screen-level events go through
 * addSimpleParameters, which adds the user id, login flag, screen name, and device and app details
 * taken from Build and the given Context. Events such as search, share, banner and recommendations
 * use addTime and addUser instead. Context lookups fall back to "Unknown" when the context is
 * null.
 */
package com.zenvalix.manager.analytics

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.productList.Product
import com.ixlera.sdk.event.TrackerParams
import com.ixlera.sdk.event.model.CustomEvent
import com.ixlera.sdk.event.model.ai.RecommendationClickEvent
import com.ixlera.sdk.event.model.ai.RecommendationSeenEvent
import com.ixlera.sdk.event.model.interaction.HitTimerEvent
import com.ixlera.sdk.event.model.interaction.SearchedEvent
import com.ixlera.sdk.event.model.interaction.SharedEvent
import com.ixlera.sdk.event.model.session.LoggedInEvent
import com.ixlera.sdk.event.model.session.LoggedOutEvent
import com.ixlera.sdk.event.model.session.RegisteredEvent

/**
 * Dotted event names; each custom event below passes the same constant as both of its first two
 * CustomEvent arguments.
 */
const val AppFirstVisit = "app.firstVisit"
const val PromotionClick = "promotion.click"
const val CouponAdd = "coupon.add"
const val WelcomePopupPush = "welcomepopup.push"
const val WelcomePopupPushAllow = "welcomepopup.pushAllow"
const val UnavailableproductSignup = "unavailableproduct.signup"

const val SearchQuery = "search.query"
const val ProductView = "product.view"
const val ScreenView = "screen.view"

const val RegistrationLabel = "registration"
/**
 * Labels for the typed SDK events. LoginErrorLabel reuses the LoggedInEvent class, so only the
 * label separates a failed login from a successful one.
 */
const val LoginLabel = "LoggedInEvent"
const val LoginErrorLabel = "LoggedInErrorEvent"
const val LogoutLabel = "LoggedOutEvent"
const val HitTimerLabel = "HitTimerEvent"
const val SharedLabel = "SharedEvent"
const val SearchLabel = "SearchEvent"
const val FirebaseMessagingTokenLabel = "FirebaseMessagingTokenEvent"
const val RecommendationClickLabel = "RecommendationClickEvent"
const val RecommendationSeenLabel = "RecommendationSeenEvent"

const val BannerClickedLabel = "BannerClickedEvent"


/* EVENTS TRACK ANALYTICS */

fun appFirstVisitEvent(): CustomEvent {
    return CustomEvent(AppFirstVisit, AppFirstVisit)
}

fun registrationEvent(context: Context?, user: AnalyticsUser?, screenName: String): RegisteredEvent {
    return RegisteredEvent(
        RegistrationLabel,
        addParams {
            addSimpleParameters(user, screenName, context)
        }
    )
}

fun loginEvent(context: Context?, user: AnalyticsUser?, screenName: String): LoggedInEvent {
    return LoggedInEvent(LoginLabel, addParams {
        addSimpleParameters(user, screenName, context)
    })
}

fun loginErrorEvent(
    context: Context?,
    user: AnalyticsUser?,
    screenName: String,
    method: LoginMethodTypeEnum?
): LoggedInEvent {
    // Same event type as loginEvent; the label and the optional method parameter are what mark
    // this as an error.
    return LoggedInEvent(LoginErrorLabel, addParams {
        addSimpleParameters(user, screenName, context)
        // The method entry is added only when a method is known, so a null method adds no "method"
        // key at all.
        if (method != null) {
            add("method", method.loginMethodName)
        }
    })
}

fun logoutEvent(context: Context?, user: AnalyticsUser?, screenName: String): LoggedOutEvent {
    return LoggedOutEvent(LogoutLabel, addParams {
        addSimpleParameters(user, screenName, context)
    })
}

fun welcomePopupPushEvent(context: Context?, user: AnalyticsUser?, screenName: String): CustomEvent {
    return CustomEvent(
        WelcomePopupPush,
        WelcomePopupPush,
        addParams {
            addSimpleParameters(user, screenName, context)
        }
    )
}

fun welcomePopupPushAllowEvent(context: Context?, user: AnalyticsUser?, screenName: String): CustomEvent {
    return CustomEvent(
        WelcomePopupPushAllow,
        WelcomePopupPushAllow,
        addParams {
            addSimpleParameters(user, screenName, context)
        }
    )
}

fun couponAddEvent(context: Context?, user: AnalyticsUser?, screenName: String, nameCoupon: String): CustomEvent {
    return CustomEvent(
        CouponAdd,
        CouponAdd,
        addParams {
            add("coupon", nameCoupon)
            addSimpleParameters(user, screenName, context)
        }
    )
}

fun promotionClickEvent(
    context: Context?,
    user: AnalyticsUser?,
    screenName: String,
    name: String,
    position: Int
): CustomEvent {
    return CustomEvent(
        PromotionClick,
        PromotionClick,
        addParams {
            add("name", name)
            // Position is passed as an Int, not converted to a string like the other custom
            // parameters.
            add("position", position)
            addSimpleParameters(user, screenName, context)
        }
    )
}

fun unavailableProductSignupEvent(
    context: Context?,
    user: AnalyticsUser?,
    screenName: String,
    size: String,
    sku: String
): CustomEvent {
    return CustomEvent(
        UnavailableproductSignup,
        UnavailableproductSignup,
        addParams {
            add("size", size)
            add("sku", sku)
            addSimpleParameters(user, screenName, context)
        }

    )
}

fun searchQueryEvent(
    context: Context?,
    user: AnalyticsUser?,
    screenName: String,
    keyword: String,
    sku: List<String>,
    page: Int
): CustomEvent {
    return CustomEvent(
        SearchQuery,
        SearchQuery,
        addParams {
            add("keyword", keyword)
            // The whole sku list is handed to add as one value, not added as one entry per sku.
            add("sku", sku)
            add("page", page)
            addSimpleParameters(user, screenName, context)
        }
    )
}

fun productViewEvent(
    context: Context?,
    user: AnalyticsUser?,
    screenName: String,
    analyticsItem: AnalyticsItem
): CustomEvent {
    return CustomEvent(
        ProductView,
        ProductView,
        addParams {
            // The item's item_id is sent under the key "sku", and its lastCategory under
            // "category".
            add("sku", analyticsItem.item_id)
            add("category", analyticsItem.lastCategory)
            add("price", analyticsItem.price)
            add("original_price", analyticsItem.original_price)
            add("is_promotion_price", analyticsItem.is_promotion_price)
            addSimpleParameters(user, screenName, context)
        }
    )
}

fun screenViewEvent(
    context: Context?,
    user: AnalyticsUser?,
    screenName: String,
    analyticsItem: AnalyticsItem?
): CustomEvent {
    return CustomEvent(
        ScreenView,
        ScreenView,
        addParams {
            // screenName is sent twice: here under the literal key "screen_name", and again by
            // addSimpleParameters under Params.screenName.
            add("screen_name", screenName)
            // item_category is added only when an item is given. An item with no filters or no
            // category path still sends the key, with an empty string.
            analyticsItem?.let { add("item_category", it.analyticsFilters?.categoryPath ?: "") }
            addSimpleParameters(user, screenName, context)
        }
    )
}

fun activityTimerEvent(user: AnalyticsUser?, timeOn: Long, timeOut: Long): HitTimerEvent {
    return HitTimerEvent(HitTimerLabel, addParams {
        // Both timestamps come from the caller. There is no addTime or addSimpleParameters here,
        // so this event carries only the two times and the user fields.
        add(Params.timeOn, timeOn)
        add(Params.timeOut, timeOut)
        addUser(user)
    })
}

fun searchEvent(user: AnalyticsUser?, searchPhrase: String): SearchedEvent {
    return SearchedEvent(
        SearchLabel,
        addParams {
            addTime()
            addUser(user)
            add(Params.search_phrase, searchPhrase)
        }
    )
}

fun shareEvent(analyticsUser: AnalyticsUser?): SharedEvent {
    return SharedEvent(
        SharedLabel,
        addParams {
            addTime()
            addUser(analyticsUser)
            // sharedPoint is always sent as an empty string, so the event records no share target.
            add(Params.sharedPoint, "")
        }
    )
}

fun firebaseMessagingTokenEvent(token: String?, analyticsUser: AnalyticsUser?): SharedEvent {
    return SharedEvent(
        FirebaseMessagingTokenLabel,
        addParams {
            addTime()
            addUser(analyticsUser)
            // The token is passed through as given, null included.
            add(
                Params.firebaseMessagingToken,
                token
            )
        }
    )
}

//Ixlera Recommendations
fun recommendationOnClickEvent(
    user: AnalyticsUser?,
    product: Product,
    campaignId: String,
    campaignHash: String
): RecommendationClickEvent {
    // A missing product code or name is sent as an empty string rather than null.
    return RecommendationClickEvent(
        RecommendationClickLabel,
        product.productCode ?: "",
        product.name ?: "",
        campaignId,
        campaignHash,
        addParams {
            addTime()
            addUser(user)
        }
    )
}

fun recommendationOnSeenEvent(
    user: AnalyticsUser?,
    product: Product,
    campaignId: String,
    campaignHash: String
): RecommendationSeenEvent {
    // Mirrors recommendationOnClickEvent field for field; only the label and event class differ.
    return RecommendationSeenEvent(
        RecommendationSeenLabel,
        product.productCode ?: "",
        product.name ?: "",
        campaignId,
        campaignHash,
        addParams {
            addTime()
            addUser(user)
        }
    )
}

fun bannerOnClickedEvent(user: AnalyticsUser?, bannerName: String): CustomEvent {
    return CustomEvent(
        BannerClickedLabel,
        BannerClickedLabel,
        addParams {
            addTime()
            addUser(user)
            add(
                Params.bannerName,
                bannerName
            )
        }
    )
}

/**
 * Email is always added, even when the user or the email is null, while uuid is added only when it
 * is non-null. apply returns the builder so calls can chain.
 */
private fun TrackerParams.Builder.addUser(user: AnalyticsUser?) =
    apply {
        this.add(Params.email, user?.email)
        user?.uuid?.let { this.add(Params.uuid, it) }
    }

/**
 * Stamps the time the params are built, in epoch milliseconds, rather than any time supplied by
 * the caller.
 */
private fun TrackerParams.Builder.addTime() =
    apply { this.add(Params.time, System.currentTimeMillis()) }

/**
 * The lambda runs with the new builder as its receiver, which lets callers write add(...)
 * directly; build is called only after the lambda returns.
 */
private fun addParams(action: TrackerParams.Builder.() -> Unit): TrackerParams {
    val builder = TrackerParams.Builder()
    action(builder)
    return builder.build()
}

/**
 * Unlike the helpers above, this one is public. userId and isLogged are passed as null when user
 * is null. The OS name is fixed, while the version, SDK level, model and manufacturer come from
 * android.os.Build. App version and resolution need the context.
 */
fun TrackerParams.Builder.addSimpleParameters(user: AnalyticsUser?, screenName: String, context: Context?) {
    add(Params.userId, user?.userId)
    add(Params.screenName, screenName)
    add(Params.logged, user?.isLogged)
    add(Params.os, "Android")
    add(Params.osVersion, Build.VERSION.RELEASE)
    add(Params.currentSDKVersion, Build.VERSION.SDK_INT)
    add(Params.appVersion, getAppVersion(context))
    add(Params.deviceModel, Build.MODEL)
    add(Params.deviceManufacturer, Build.MANUFACTURER)
    add(Params.deviceResolution, getDeviceResolution(context))
}

// Functions to get app and device details
fun getAppVersion(context: Context?): String {
    // Any exception from the package lookup yields "Unknown", as does a null context or a null
    // versionName.
    return try {
        val packageInfo = context?.packageManager?.getPackageInfo(context.packageName, 0)
        packageInfo?.versionName ?: "Unknown"
    } catch (e: Exception) {
        "Unknown"
    }
}

fun getDeviceResolution(context: Context?): String {
    val displayMetrics = DisplayMetrics()
    // The safe cast turns a null context, or a service that is not a WindowManager, into an early
    // "Unknown" return.
    val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return "Unknown"
    // getMetrics fills displayMetrics in place. A display 1080 pixels wide and 2400 tall gives
    // "1080x2400", with width always first.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
}
