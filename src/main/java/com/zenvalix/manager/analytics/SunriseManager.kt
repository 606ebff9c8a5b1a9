/*
 * Sends app analytics to several places: the Ixlera tracker and client, Facebook and Aza helpers,
 * and a Criteo event service. applicationStart has to run first. It stores the application
 * context, sets up and builds the Ixlera SDK when logging is enabled, and creates the Criteo
 * service that the Criteo methods need. Most Ixlera methods build an event from a fresh user
 * snapshot and send it only when ixleraLogEnabled is true. Cart, wishlist, view and purchase
 * tracking takes two steps: a prepare call stores a pending event in a field, and a later trigger
 * call logs and clears it. Both calls return the object so they can be chained.
 */
package com.zenvalix.manager.analytics

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.zenvalix.Application
import com.zenvalix.R
import com.zenvalix.criteo.events.AppLaunchEvent
import com.zenvalix.criteo.events.BasketViewEvent
import com.zenvalix.criteo.events.DeeplinkEvent
import com.zenvalix.criteo.events.EventService
import com.zenvalix.criteo.events.HomeViewEvent
import com.zenvalix.criteo.events.TransactionConfirmationEvent
import com.zenvalix.criteo.events.product.BasketProduct
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.analitics.AnalyticsEvent
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.cart.Cart
import com.zenvalix.model.azaApi.checkout.PlaceOrderData
import com.zenvalix.model.azaApi.homepage.BannerElement
import com.zenvalix.model.azaApi.notifications.NotificationToken
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.user.UserProfile
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.NotificationsRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.ixlera.IxleraHelper
import com.zenvalix.utils.toJsonString
import com.google.firebase.messaging.FirebaseMessaging
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.client.model.UpdateAccountInformation
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.event.Tracker
import com.ixlera.sdk.event.TrackerParams
import com.ixlera.sdk.event.model.CustomEvent

import java.util.Currency

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * Top-level event names and parameter keys. recognizeUser writes the same strings as literals, so
 * editing RECOGNITION or CREATE_OR_UPDATE does not change what it sends.
 */
const val RECOGNITION = "Recognition Event"
const val USER_EMAIL = "user_email"
const val CAMPAIGN_HASH = "campaignHash"
const val CAMPAIGN_ID = "campaignId"
const val PRODUCT_ID = "productId"
const val FROM_RECOMMENDATION = "fromRecommendation"
const val RECOMMENDATION_SEEN = "S_recommendationSeen"
const val RECOMMENDATION_CLICK = "S_recommendationClick"
const val SEARCH = "search"
const val LOGOUT = "user_email"
const val CREATE_OR_UPDATE = "client.createOrUpdate"
const val NAME = "name"
const val GENDER = "gender"
const val ERROR_PURCHASE = "purchase_error"
const val PRODUCT = "product"
const val REMOVE_FROM_WISHLIST = "remove_from_wishlist"
const val REVENUE = "revenue"
/**
 * This code is passed to Currency.getInstance throughout this object, which returns the ISO code
 * PLN again. An unknown code there would throw IllegalArgumentException.
 */
const val PLN = "PLN"
const val PAYMENT_TYPE = "payment_type"
const val ECOMMERCE_PURCHASE = "ecommerce_purchase"

const val THANK_YOU_PAGE_SHOW = "TYP_show"
const val THANK_YOU_PAGE_CHECK_ORDERS = "TYP_check_my_orders"
const val THANK_YOU_PAGE_CONTINIUE_SHOPPING = "TYP_continue_shopping"

const val HP_BANNER_CLICKED = "HP_banner_clicked"
const val HP_INFLUENCER_CLICKED = "HP_influencer_clicked"

/**
 * Implements KoinComponent so its fields can be injected through by inject(). Each of those fields
 * resolves on first access, so Koin must be started before any member that touches them runs.
 */
object SunriseManager : KoinComponent {

    /**
     * The ixleraLogEnabled initializer reads this field, so EnvironmentHelper must be resolvable
     * from Koin before SunriseManager is first referenced.
     */
    private val environmentHelper: EnvironmentHelper by inject()
    /**
     * Set when the object is first initialised, which is not when the process starts. onCloseApp
     * measures activity from this moment.
     */
    val startTime = System.currentTimeMillis()
    /**
     * Read once, when the object is first touched, and never re-read. Every Ixlera call in this
     * object checks it. When only the force flag is set, the SDK is still configured below but is
     * passed false for SDK enabled.
     */
    private val ixleraLogEnabled =
        environmentHelper.isAnalyticsEnabled || environmentHelper.isIxleraForceEnabled
    /**
     * Supplies lastGender to the three campaign-id lookups at the end of the object.
     */
    private val GENDER_REPOSITORY: GenderRepository by inject()
    /**
     * Supplies the email, user id and login state for every AnalyticsUser snapshot.
     */
    private val userRepository: UserRepository by inject()
    /**
     * Receives the FCM token each time a push registration call is built.
     */
    private val notificationsRepository: NotificationsRepository by inject()
    private val ixleraHelper: IxleraHelper by inject()

    /**
     * Makes recognizeUser act once per session. It is set there and cleared only by logoutUser.
     */
    private var isRecognised = false
    /**
     * Pending events are written by the prepare methods, then read and set to null by the matching
     * trigger. A second prepare before the trigger replaces the first event without logging it.
     */
    private var addProductToCartEvent: AnalyticsEvent? = null
    private var viewContentEvent: AnalyticsEvent? = null
    private var removeProductFromCartEvent: AnalyticsEvent? = null
    private var addToWishlistEvent: AnalyticsEvent? = null
    private var removeFromWishlistEvent: AnalyticsEvent? = null
    private var ecommercePurchaseEvent: AnalyticsEvent? = null
    /**
     * Stays null until applicationStart runs. Event builders get it as nullable, and logoutUser
     * skips push registration while it is null.
     */
    private var applicationContext: Context? = null

    /**
     * Created in applicationStart. Every Criteo call goes through ?., so events sent before then
     * are dropped silently.
     */
    private var criteoEventService: EventService? = null

    /**
     * Builds the user snapshot from the Ixlera UUID (empty when logging is off), the email (empty
     * when missing), the user id and the login flag. userRepository is non-null by type, so the
     * let always runs and a snapshot is always returned.
     */
    private fun getAnalyticsUser(): AnalyticsUser? {
        return userRepository?.let {
            AnalyticsUser(
                    getID(),
                    it.getUserEmail() ?: "",
                    it.userId,
                    it.isUserLoggedIn()
            )
        }
    }

    /**
     * Should run once at Application startup, before other members depend on the stored context or
     * the Criteo service.
     */
    fun applicationStart(app: Application) {
        this.applicationContext = app.applicationContext
        if (ixleraLogEnabled) {
            Ixlera.settings.sdk
                    .setSDKEnabled(environmentHelper.isAnalyticsEnabled)
            // Automatic tracking is off and manual tracking is on, so events reach the tracker
            // only through the explicit Tracker.send calls in this object.
            Ixlera.settings.tracker.autoTracking.enabled = false
            Ixlera.settings.tracker.tracking.enabled = true
            // Batches hold 11 to 99 events, with a 4999 ms auto-flush timeout. Methods that need
            // delivery right away call Tracker.flush themselves.
            Ixlera.settings.tracker.setMinimumBatchSize(11)
            Ixlera.settings.tracker.setMaximumBatchSize(99)
            Ixlera.settings.tracker.setAutoFlushTimeout(4999)
            // Automatic injection is on only when the Ixlera force flag is set.
            Ixlera.settings.injector.automatic = environmentHelper.isIxleraForceEnabled
            Ixlera.settings.inAppMessaging.shouldSendInAppCappingEvent = false
            // Builds the SDK with the API key resource, the app id and the server URL from
            // EnvironmentHelper. It uses the same default channel id for both default and
            // high-priority notifications.
            Ixlera.Builder.with(
                    app,
                    app.getString(R.string.ixlera_core_client_api_key),
                    "YOUR_IXLERA_APP_ID"
            ).notificationDefaultChannelId(app.getString(R.string.default_notification_channel_id))
                    .baseUrl(environmentHelper.ixleraSdkUrl)
                    .notificationHighPriorityChannelId(app.getString(R.string.default_notification_channel_id))
                    .notificationDefaultChannelId(app.getString(R.string.default_notification_channel_id))
                    .ixleraDebugMode(true)
                    .pushRegistrationRequired {
                        // Runs when the SDK asks for push registration. It fetches the current FCM
                        // token and registers it with the Ixlera client, along with whether
                        // notifications are enabled. It also sends the same token to the backend.
                        FirebaseMessaging.getInstance().token
                                .addOnCompleteListener { task ->
                                    try {
                                        if (task.isSuccessful) {
                                            val refreshedToken = task.result
                                            Timber.d("Refreshed token: $refreshedToken")
                                            // The also block posts the token to the backend as
                                            // soon as the call object is built, whether or not
                                            // execute later succeeds. Its response handlers are
                                            // empty, so backend errors are ignored.
                                            Client.registerForPush(
                                                    refreshedToken,
                                                    NotificationManagerCompat.from(app)
                                                            .areNotificationsEnabled()
                                            )
                                                    .also { call ->
                                                        notificationsRepository.setUserTokenDevice(NotificationToken(refreshedToken))
                                                                .subscribeAzaResponse {
                                                                    onError { }
                                                                    onSuccess { }
                                                                }
                                                    }
                                                    .execute(
                                                            {
                                                                Timber.d("Register for Push succeed: $refreshedToken")
                                                            },
                                                            { throwable ->
                                                                Timber
                                                                        .w("Register for push failed: $refreshedToken")
                                                            }
                                                    )
                                        } else {
                                            Timber.e(task.exception, "Fetching FCM token failed")
                                        }
                                    } catch (e: Exception) {
                                        // Exceptions from reading the task result or building the
                                        // call are only logged, so a failed registration never
                                        // reaches the caller.
                                        Timber.w(e)
                                    }
                                }
                    }.build()
            // Also registers the current token right away at startup, with the same steps as the
            // callback above, instead of waiting for the SDK to ask.
            FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        try {
                            if (task.isSuccessful) {
                                val refreshedToken = task.result
                                Timber.d("Refreshed token: $refreshedToken")
                                Client.registerForPush(
                                        refreshedToken,
                                        NotificationManagerCompat.from(app)
                                                .areNotificationsEnabled()
                                )
                                        .also { call ->
                                            notificationsRepository.setUserTokenDevice(NotificationToken(refreshedToken))
                                                    .subscribeAzaResponse {
                                                        onError { }
                                                        onSuccess { }
                                                    }
                                        }
                                        .execute(
                                                {
                                                    Timber
                                                            .d("Register for Push succeed: $refreshedToken")
                                                },
                                                { throwable ->
                                                    Timber
                                                            .w("Register for push failed: $refreshedToken")
                                                }
                                        )
                            } else {
                                Timber.e(task.exception, "Fetching FCM token failed")
                            }
                        } catch (e: Exception) {
                            Timber.w(e)
                        }
                    }
        }
        // Runs whether or not ixleraLogEnabled is set. The Criteo setup that follows is not
        // gated either.
        Client.updateAccount(UpdateAccountInformation())
                .execute({ Timber.d("Account updated") }, { throwable -> Timber.w("Account update failed") })
        // A new service is created on each call, so every later Criteo send goes to the latest
        // instance.
        criteoEventService = EventService(app.applicationContext)
        // Builds whose name contains "ua" report to Criteo as UA, all others as PL
        criteoEventService?.setCountry(if ("shop_pl_prod_v6".contains("ua")) "UA" else "PL")
        criteoEventService?.setLanguage("com")
        // Sent only after country and language are set, so the launch event carries both.
        criteoEventService?.send(AppLaunchEvent())
    }

    fun onCloseApp() {
        val user = getAnalyticsUser()
        // The timer event is built twice, once for this log line and once for sending. The two
        // copies can differ slightly in end time and user snapshot.
        Timber.e("onCloseApp: " + activityTimerEvent(user, startTime, System.currentTimeMillis()).toJsonString())
        if (ixleraLogEnabled)
            Tracker.send(activityTimerEvent(getAnalyticsUser(), startTime, System.currentTimeMillis()))
    }


    /**
     * Returns an empty string when Ixlera logging is off. Events built in that state carry no
     * UUID.
     */
    fun getID(): String {
        if (!ixleraLogEnabled) return ""
        // Reads the current client UUID. After logoutUser regenerates it, later events carry the
        // new value.
        return Client.getUuid()
    }

    /**
     * Sends a createOrUpdate recognition event with the profile email and UUID and flushes it,
     * then handles the FCM token. Further calls do nothing until logoutUser resets the flag. With
     * logging off, the flag is never set.
     */
    fun recognizeUser(profile: UserProfile, context: Context?) {
        if (!isRecognised && ixleraLogEnabled) {
            Tracker.send(
                    CustomEvent(
                            "client.createOrUpdate",
                            "Recognition Event",
                            TrackerParams.Builder()
                                    .add("email", profile.email)
                                    .add("uuid", getID())
                                    .build()
                    )
            )
            // Flushing here sends the recognition now, rather than waiting for a batch of 11
            // events or the 4999 ms timeout.
            Tracker.flush()

            // Three listeners sit on one token task. The success listener sends the token as a
            // tracker event. The failure listener logs the error. The complete listener runs in
            // both cases and repeats push registration.
            FirebaseMessaging.getInstance().token
                    .addOnSuccessListener { sendToken(it) }
                    .addOnFailureListener { Timber.d("FirebaseMessaging Token error message: ${it.message}") }
                    .addOnCompleteListener { task ->
                        try {
                            if (task.isSuccessful) {
                                val refreshedToken = task.result
                                Timber.d("Refreshed token: $refreshedToken")
                                // When context is null, notifications are reported as disabled
                                // (false).
                                Client.registerForPush(
                                        refreshedToken,
                                        context
                                                ?.let {
                                                    NotificationManagerCompat.from(it)
                                                            .areNotificationsEnabled()
                                                } ?: false
                                )
                                        .also { call ->
                                            notificationsRepository.setUserTokenDevice(
                                                            NotificationToken(refreshedToken)
                                                    )
                                                    .subscribeAzaResponse {
                                                        onError { }
                                                        onSuccess { }
                                                    }
                                        }
                                        .execute(
                                                {
                                                    Timber
                                                            .d("Register for Push succeed: $refreshedToken")
                                                },
                                                { throwable ->
                                                    Timber
                                                            .w("Register for push failed: $refreshedToken")
                                                }
                                        )
                            } else {
                                Timber.e(task.exception, "Fetching FCM token failed")
                            }
                        } catch (ignored: Exception) {
                        }
                    }

            // Set as soon as the token request starts, not when it completes, so later calls do
            // not retry a failed token fetch.
            isRecognised = true
        }
    }


    /**
     * Like the other one-event methods below, this builds the event from the stored context, a
     * fresh user snapshot and a fixed screen name. It sends only when logging is enabled, and
     * nothing is queued if it is off.
     */
    fun registration() {
        if (ixleraLogEnabled)
            Tracker.send(registrationEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.registration_screen))
    }

    fun loginUser() {
        // Facebook user data is set whether or not Ixlera logging is enabled, but only when a
        // profile email exists.
        userRepository.user?.value?.userProfile?.email?.let {
            FacebookAnalManager.setDataUser(it)
        }
        if (ixleraLogEnabled)
            // The snapshot is read when this is called, so the event has the logged-in email and
            // id only if the repository already holds them.
            Tracker.send(loginEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.login_screen))
    }

    fun loginError(method: LoginMethodTypeEnum) {
        if (ixleraLogEnabled)
            // The chosen login method goes to the builder together with the login_error screen
            // name.
            Tracker.send(loginErrorEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.login_error, method))
    }


    fun appFirstVisit() {
        if (ixleraLogEnabled)
            // Unlike the other builders here, appFirstVisitEvent takes no context and no user.
            Tracker.send(appFirstVisitEvent())

    }


    /**
     * The order matters. The logout event goes out while the old UUID and user are still current.
     * Then the client signs out, pending events are flushed, and only after that is a new UUID
     * generated, so later events are not tied to the old identity. Finally the token is registered
     * again.
     */
    fun logoutUser(screenName: String) {
        if (ixleraLogEnabled) {
            Tracker.send(logoutEvent(applicationContext, getAnalyticsUser(), screenName))
            Client.signOut()
            // This also flushes FacebookAnalManager, not only the Ixlera tracker.
            SunriseManager.flush()
            Client.regenerateUuid()
            FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        try {
                            if (task.isSuccessful) {
                                val refreshedToken = task.result
                                Timber.d("Refreshed token: $refreshedToken")
                                // Push registration is skipped entirely if applicationStart has
                                // not stored a context.
                                applicationContext?.let {
                                    Client.registerForPush(
                                            refreshedToken,
                                            NotificationManagerCompat.from(it)
                                                    .areNotificationsEnabled()
                                    )
                                            .also { call ->
                                                notificationsRepository.setUserTokenDevice(
                                                                NotificationToken(refreshedToken)
                                                        )
                                                        .subscribeAzaResponse {
                                                            onError { }
                                                            onSuccess { }
                                                        }
                                            }
                                            .execute(
                                                    {
                                                        Timber
                                                                .d("Register for Push succeed: $refreshedToken")
                                                    },
                                                    { throwable ->
                                                        Timber
                                                                .w("Register for push failed: $refreshedToken")
                                                    }
                                            )
                                }

                            } else {
                                Timber.e(task.exception, "Fetching FCM token failed")
                            }
                        } catch (e: Exception) {
                            Timber.w(e)
                        }
                    }
        }
        // Reset even when Ixlera logging is off, so the next recognizeUser call can send again.
        isRecognised = false
    }

    /**
     * Both welcome popup methods report on the homepage screen name.
     */
    fun welcomePopupPush() {
        if (ixleraLogEnabled)
            Tracker.send(welcomePopupPushEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.homepage_screen))
    }

    fun welcomePopupPushAllow() {
        if (ixleraLogEnabled)
            Tracker.send(welcomePopupPushAllowEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.homepage_screen))
    }

    fun couponAdd(couponName: String) {
        if (ixleraLogEnabled)
            // Reported on the cart screen, with the coupon name passed as given.
            Tracker.send(couponAddEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.cart, couponName))
    }

    @JvmStatic
    fun promotionClick(bannerElement: BannerElement) {
        if (ixleraLogEnabled)
            // A missing link title is sent as an empty string, and the banner's indexPosition is
            // sent as the position.
            Tracker.send(promotionClickEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.homepage_screen, bannerElement.link_title
                    ?: "", bannerElement.indexPosition))

    }

    @JvmStatic
    fun promotionClick(title: String) {
        if (ixleraLogEnabled)
            // This title-only overload always reports position 0.
            Tracker.send(promotionClickEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.homepage_screen, title, 0))

    }

    fun unavailableProductSignup(size: String, sku: String) {
        if (ixleraLogEnabled)
            // Reported on the availability_notification screen with the size and SKU given.
            Tracker.send(unavailableProductSignupEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.availability_notification, size, sku))
    }

    fun searchQuery(keyword: String, skuList: List<String>, page: Int) {
        if (ixleraLogEnabled) {
            // The keyword, the SKUs shown and the page number go into one event. The SKU list is
            // passed as given, even when it is empty.
            Tracker.send(searchQueryEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.search_screen, keyword, skuList, page))
        }
    }

    fun productView(analyticsItem: AnalyticsItem) {
        if (ixleraLogEnabled) {
            // Flushed right after sending, so each product view goes out without waiting for a
            // full batch.
            Tracker.send(productViewEvent(applicationContext, getAnalyticsUser(), AnalyticsConst.Screen.product_view, analyticsItem))
            Tracker.flush()
        }
    }

    /**
     * analyticsItem defaults to null for screens with no product. Each screen view is flushed
     * right away, like productView.
     */
    fun screenView(screenName: String, analyticsItem: AnalyticsItem? = null) {
        if (ixleraLogEnabled) {
            Tracker.send(screenViewEvent(applicationContext, getAnalyticsUser(), screenName, analyticsItem))
            Tracker.flush()
        }
    }

    fun logRecommendedProductSeen(product: Product, campaignId: String): SunriseManager {
        // Logged on every call, even when Ixlera logging is off.
        Timber.e("logRecommendedProductSeen")
        if (ixleraLogEnabled)
            // If correlationId is null, toString sends the text null as the correlation value.
            Tracker.send(recommendationOnSeenEvent(getAnalyticsUser(), product, campaignId, product.correlationId.toString()))

        return SunriseManager
    }

    fun logRecommendedProductClicked(product: Product, campaignId: String): SunriseManager {
        if (ixleraLogEnabled)
            Tracker.send(recommendationOnClickEvent(getAnalyticsUser(), product, campaignId, product.correlationId.toString()))

        return SunriseManager
    }

    /**
     * Stores an event without sending it: id, name (empty when null), price, PLN currency, EAN and
     * the chosen size. addToCartEvent uses it later.
     */
    fun prepareAddToCartEvent(product: Product, size: String?): SunriseManager {
        addProductToCartEvent =
                AnalyticsEvent.Builder()
                        .setProductId(product.id)
                        .setName(product.name?:"")
                        .setPrice(product.price)
                        .setCurrency(Currency.getInstance(PLN).currencyCode)
                        .setEan(product.ean)
                        .setSize(size)
                        .build()
        return SunriseManager
    }

    /**
     * Logs the pending event to Facebook, and also to AzaAnalytics when it has an EAN, then clears
     * it. This does not depend on ixleraLogEnabled. With nothing pending it does nothing, so a
     * repeat call without a new prepare is ignored.
     */
    fun addToCartEvent(): SunriseManager {
        addProductToCartEvent?.let { it ->
            FacebookAnalManager.logAddToCart(it)
            it.ean?.let { ean->
                AzaAnalytics.addToCart(ean, it.size, it.price)
            }
            addProductToCartEvent = null
        }
        return SunriseManager
    }

    /**
     * Unlike add-to-cart, this event carries no currency and no size.
     */
    fun prepareViewContentEvent(product: Product): SunriseManager {
        viewContentEvent =
                AnalyticsEvent.Builder()
                        .setProductId(product.id)
                        .setName(product.name?:"")
                        .setPrice(product.price)
                        .setEan(product.ean)
                        .build()
        return SunriseManager
    }

    /**
     * Logs to Facebook, and to AzaAnalytics only when an EAN exists, then clears the pending view
     * so it is logged once.
     */
    fun viewContentEvent(): SunriseManager {
        viewContentEvent?.let {
            FacebookAnalManager.logViewContent(it)
            it.ean?.let { ean -> AzaAnalytics.productSeen(ean, it.price) }
            viewContentEvent = null
        }
        return SunriseManager
    }

    /**
     * Takes sellPrice rather than price as the event price.
     */
    fun prepareRemoveFromCartEvent(product: Product): SunriseManager {
        removeProductFromCartEvent =
                AnalyticsEvent.Builder()
                        .setProductId(product.id)
                        .setName(product.name?:"")
                        .setPrice(product.sellPrice)
                        .build()
        return SunriseManager
    }

    fun removeFromCartEvent(): SunriseManager {
        removeProductFromCartEvent?.let {
            removeProductFromCartEvent = null
        }
        return SunriseManager
    }

    /**
     * Sets the price and PLN currency but no EAN or size.
     */
    fun prepareAddToWishlistEvent(product: Product): SunriseManager {
        addToWishlistEvent =
                AnalyticsEvent.Builder()
                        .setProductId(product.id)
                        .setName(product.name?:"")
                        .setPrice(product.price)
                        .setCurrency(Currency.getInstance(PLN).currencyCode)
                        .build()
        return SunriseManager
    }

    /**
     * Logs the pending wishlist addition to Facebook only, then clears it.
     */
    fun addToWishlistEvent(): SunriseManager {
        addToWishlistEvent?.let {
            FacebookAnalManager.logAddToWishlist(it)
            addToWishlistEvent = null
        }
        return SunriseManager
    }

    fun prepareRemoveFromWishlistEvent(product: Product): SunriseManager {
        removeFromWishlistEvent =
                AnalyticsEvent.Builder()
                        .setProductId(product.id)
                        .setName(product.name?:"")
                        .setPrice(product.price)
                        .build()
        return SunriseManager
    }

    fun removeFromWishlistEvent(): SunriseManager {
        removeFromWishlistEvent?.let {
            removeFromWishlistEvent = null
        }
        return SunriseManager
    }

    /**
     * Logs straight to Facebook, with no pending step and no flag check.
     */
    fun beginCheckoutEvent(cart: Cart): SunriseManager {
        FacebookAnalManager.logStartCheckout(cart)
        return SunriseManager
    }

    /**
     * Does nothing when order is null. Otherwise it stores the purchase event for purchaseEvent
     * and, unlike the other prepare methods, also sends a Criteo transaction right away. Value and
     * profit fall back to 0.0 when analyticsItem is missing.
     */
    fun preparePurchaseEvent(placeOrderData: PlaceOrderData): SunriseManager {
        placeOrderData.order?.let {
            ecommercePurchaseEvent =
                    AnalyticsEvent.Builder()
                            .setCurrency(Currency.getInstance(PLN).currencyCode)
                            .setValue(placeOrderData.analyticsItem?.value ?: 0.0)
                            .setProfit(placeOrderData.analyticsItem?.customDataValue ?: 0.0)
                            .setShippingCost(it.shipmentCost.toDouble())
                            .setPaymentType(it.paymentTypeId)
                            .setNumItems(it.totalItems)
                            .setItems(it.orderProductList)
                            .setTransactionId(it.id.toString())
                            .build()

            // Each order product becomes a BasketProduct of code, price and quantity. A null
            // product list is passed on as null, not as an empty list.
            criteoEventService?.send(
                    TransactionConfirmationEvent(
                            it.id.toString(),
                            it.orderProductList?.map { orderProductList ->
                                BasketProduct(
                                        orderProductList.productCode,
                                        orderProductList.price,
                                        orderProductList.quantity
                                )
                            }
                    ).apply { setCurrency(Currency.getInstance(PLN)) }
            )
        }
        return SunriseManager
    }

    /**
     * Logs the stored purchase to Facebook once, then clears it.
     */
    fun purchaseEvent(): SunriseManager {
        ecommercePurchaseEvent?.let {
            FacebookAnalManager.logPurchasedEvent(it)
            ecommercePurchaseEvent = null
        }
        return SunriseManager
    }

    /**
     * Discards the pending purchase, so a later purchaseEvent cannot log it.
     */
    fun errorPurchaseEvent(): SunriseManager {
        ecommercePurchaseEvent?.let {
            ecommercePurchaseEvent = null
        }
        return SunriseManager
    }

    fun searchEvent(query: String): SunriseManager {
        if (ixleraLogEnabled)
            // This two-argument call does not match this one-parameter method, so it goes to a
            // separate searchEvent builder.
            Tracker.send(searchEvent(getAnalyticsUser(), query))
        return SunriseManager
    }

    /**
     * The token may be null and is passed on as it is. recognizeUser calls this from its token
     * success listener.
     */
    fun sendToken(token: String?): SunriseManager {
        if (ixleraLogEnabled)
            Tracker.send(firebaseMessagingTokenEvent(token, getAnalyticsUser()))
        return SunriseManager
    }

    fun shareEvent(): SunriseManager {
        if (ixleraLogEnabled)
            // The call with an argument reaches a different shareEvent function from this
            // parameterless one.
            Tracker.send(shareEvent(getAnalyticsUser()))
        return SunriseManager
    }

    @JvmStatic
    fun homePageBannerClicked(bannerElement: BannerElement): SunriseManager {
        if (ixleraLogEnabled)
            // Uses the banner name if present, otherwise link_href as text. If link_href is also
            // null, that text is the string null.
            Tracker.send(bannerOnClickedEvent(getAnalyticsUser(), bannerElement.name
                    ?: bannerElement.link_href.toString()))
        return SunriseManager
    }


    fun logDeepLink(url: String?) {
        // Criteo events do not depend on ixleraLogEnabled. They do nothing until
        // applicationStart has created the service.
        criteoEventService?.send(DeeplinkEvent(url))
    }

    fun logHomeSeen() {
        criteoEventService?.send(HomeViewEvent())
    }

    /**
     * Every cart item becomes a BasketProduct, so an empty cart sends an empty basket.
     */
    fun logCartSeen(cart: Cart) {

        criteoEventService?.send(
                BasketViewEvent(
                        cart.cartItemList.map { cartItem ->
                            BasketProduct(
                                    cartItem.productCode,
                                    cartItem.price,
                                    cartItem.quantity
                            )
                        }
                )
        )
    }

    /**
     * The Ixlera flush depends on the flag, but the Facebook flush always runs.
     */
    fun flush() {
        if (ixleraLogEnabled)
            Tracker.flush()
        FacebookAnalManager.flush()
    }

    /**
     * The three campaign lookups pass the last gender stored in GenderRepository to IxleraHelper.
     * They do not check ixleraLogEnabled.
     */
    fun getBestsellersCampaignId(): String? {
        return ixleraHelper.getBestsellersCampaignId(GENDER_REPOSITORY.lastGender)
    }

    /**
     * Unlike the other two lookups, this one returns a non-null String.
     */
    fun getRecommendationsCampaignId(): String {
        return ixleraHelper.getRecommendationsCampaignId(GENDER_REPOSITORY.lastGender)
    }

    fun getPurchaseRecommendationsCampaignId(isClothesType: Boolean): String? {
        return ixleraHelper.getPurchaseRecommendationsCampaignId(GENDER_REPOSITORY.lastGender, isClothesType)
    }

}
