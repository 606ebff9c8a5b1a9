/*
 * Sends the app's analytics events and user properties to Firebase Analytics through one shared
 * singleton. applicationStart stores the FirebaseAnalytics instance, and every method sends
 * through a null-safe call on it, so nothing is logged before that. Some methods still build their
 * bundles and update session first. Parameters are assembled in three ways: a plain map converted
 * by buildParamsForFirebase, a ParametersBuilder, or a Bundle filled directly. Commerce events
 * wrap each product as a nested bundle from getSingleItem. Most commerce methods first pass the
 * item's session id to setSessionId, so session holds the latest non-empty id and serves as the
 * fallback when an item carries none. User id and login data are read from the injected user
 * repository at each call, not cached here.
 */
package com.zenvalix.manager.analytics

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.gender.getTranslation
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.utils.isNotEmptyOrNull
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A Koin component, so both repositories are resolved lazily by inject on first use. Koin must
 * therefore be started before any method that reads them is called.
 */
object AnalyticsManager : KoinComponent {
    private val userRepository: UserRepository by inject()
    private val genderRepository: GenderRepository by inject()

    /**
     * Stays null until applicationStart runs. Because every send goes through ?., calls made
     * before then are dropped silently instead of failing.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Holds the latest non-empty session id accepted by setSessionId and starts as empty text.
     * screenView, screenViewCategory and viewItem always send it. The commerce events send it only
     * when the item has no session id of its own.
     */
    var session = ""
    /**
     * Holds the last item handed to beginCheckout. The setter is private, so only this object
     * replaces it, and it stays null until a checkout begins.
     */
    var analyticsItemFromCheckout: AnalyticsItem? = null
        private set

    /**
     * Must run before any event is wanted. It switches on FCM auto-init and fetches the analytics
     * instance with the application context, which lives as long as the process.
     */
    fun applicationStart(app: Application) {
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        firebaseAnalytics = FirebaseAnalytics.getInstance(app.applicationContext)
    }

    /**
     * Copies the user repository's analytics snapshot into Firebase user properties. Both session
     * fields are updated before the null check on firebaseAnalytics, so they change even when
     * nothing is sent.
     */
    fun updateUserProperties() {
        setSessionId(userRepository.analyticsItem?.session_id)
        // Unlike setSessionId, this copies the raw value, null or empty included. With a null
        // snapshot id, userRepository.session becomes null while session keeps its previous value.
        userRepository.session = userRepository.analyticsItem?.session_id
        firebaseAnalytics?.run {
            setUserProperty(
                AnalyticsConst.UserProperties.Keys.push,
                userRepository.getNotificationSwitch().toString()
            )
            setUserProperty(
                AnalyticsConst.UserProperties.Keys.logged,
                userRepository.isUserLoggedIn().toString()
            )
            // The same uid becomes both the Firebase user id and the uid property. A null uid is
            // passed through unchanged rather than replaced with empty text.
            setUserId(userRepository.getUserUid())
            setUserProperty(AnalyticsConst.UserProperties.Keys.uid, userRepository.getUserUid())
            setUserProperty(
                AnalyticsConst.UserProperties.Keys.login_user_id,
                userRepository.userId.toString()
            )
            // Sends the translated form of the repository's last gender, not the raw value.
            setUserProperty(AnalyticsConst.UserProperties.Keys.sex, genderRepository.lastGender.getTranslation())
            // When the snapshot is missing, newsletter and is_client report "false". The gender
            // and size properties that follow receive null instead.
            setUserProperty(
                AnalyticsConst.UserProperties.Keys.newsletter,
                (userRepository.analyticsItem?.isNewsletter ?: false).toString()
            )
            setUserProperty(
                AnalyticsConst.UserProperties.Keys.registration_gender,
                userRepository.analyticsItem?.registration_gender
            )
            setUserProperty(
                AnalyticsConst.UserProperties.Keys.purchased_gender,
                userRepository.analyticsItem?.purchased_gender
            )
            setUserProperty(
                AnalyticsConst.UserProperties.Keys.purchased_sizes,
                userRepository.analyticsItem?.purchased_sizes
            )
            setUserProperty(
                AnalyticsConst.UserProperties.Keys.is_client,
                (userRepository.analyticsItem?.isClient ?: false).toString()
            )
            // These three properties get the same fixed empty text on every update, whatever the
            // repository holds.
            setUserProperty(AnalyticsConst.UserProperties.Keys.b_rfm, "")
            setUserProperty(AnalyticsConst.UserProperties.Keys.b_ltv, "")
            setUserProperty(AnalyticsConst.UserProperties.Keys.b_account_source, "")
        }
    }

    fun loginExit() {
        firebaseAnalytics?.run {
            // plus returns a new map with custom_user_id added. It would overwrite a key of the
            // same name, so the uid, or empty text when there is none, always wins.
            logEvent(
                AnalyticsConst.Events.login_exit,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.login_screen
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    fun loginOut() {
        firebaseAnalytics?.run {
            // Same parameters as loginExit: login screen plus user id. Only the event name
            // differs.
            logEvent(
                AnalyticsConst.Events.login_out,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.login_screen
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    //account
    fun user_profile_mail_screen() {
        // Each account event below has the same shape: one fixed screen name plus the user id,
        // converted to a String-only Bundle by buildParamsForFirebase.
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.user_profile_mail_screen,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.profile_email_screen
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * Reports the same screen name as user_profile_mail_screen and differs only by event name.
     */
    fun user_profile_mail_updated() {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.user_profile_mail_updated,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.profile_email_screen
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * Uses the password screen name. Nothing about the new password is sent.
     */
    fun user_profile_password_updated() {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.user_profile_password_updated,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.profile_pass_screen
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * Uses the address screen name with no address data in the event.
     */
    fun user_profile_adress_updated() {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.user_profile_adress_updated,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.profile_address
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * Uses the account screen name with no account fields in the event.
     */
    fun user_profile_account_updated() {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.user_profile_account_updated,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.profile_account
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * Records the phone-contact tap on the contact screen.
     */
    fun user_profile_contact_phone_click() {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.user_profile_contact_phone_click,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.profile_contact
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * Opening the review screen. The same screen name is used by user_profile_review_submit.
     */
    fun user_profile_review_screen() {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.user_profile_review_screen,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.profile_review
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * The three scores are Ints, so buildParamsForFirebase stores them with putInt and they stay
     * numeric. The screen name and user id go out as strings.
     */
    fun user_profile_review_submit(design: Int, performance: Int, stability: Int) {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.user_profile_review_submit,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.profile_review,
                        AnalyticsConst.Params.Keys.design to design,
                        AnalyticsConst.Params.Keys.performance to performance,
                        AnalyticsConst.Params.Keys.stability to stability
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * The screen name is the order_id key text with the order number appended, for example key
     * text plus 1234. The result is a String, so it is stored with putString.
     */
    fun user_profile_orders_detail(orderID: Long) {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.user_profile_orders_detail,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Keys.order_id + orderID
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }


    /**
     * Replaces session only when the new id passes isNotEmptyOrNull and differs from the current
     * one. The !! relies on that check having excluded null. A null or empty id leaves the
     * previous session in place.
     */
    private fun setSessionId(newSession: String?) {
        if (newSession.isNotEmptyOrNull() && session != newSession) {
            session = newSession!!
        }
    }

    /**
     * Joins the five category levels with "/" and skips any level rejected by isNotEmptyOrNull.
     * For example, "Women", "Shoes", null, "", null gives "Women/Shoes". If no level qualifies,
     * the result is empty text.
     */
    private fun buildItemCategoryString(item: AnalyticsItem): String {
        return listOf(
            item.item_category,
            item.item_category2,
            item.item_category3,
            item.item_category4,
            item.item_category5
        )
            .mapNotNull { if (it.isNotEmptyOrNull()) it else null }
            .joinToString("/")
    }

    /**
     * Reports which filters differ from Values.all. Price set and the rest at all gives
     * "price:true,sizes:false,colors:false,category:false". Without a filters object the result is
     * empty text. Inside a filters object, a null field counts as true because null is not equal
     * to all.
     */
    fun buildFilterUsages(analyticsItem: AnalyticsItem): String {
        return if (analyticsItem.analyticsFilters == null) {
            ""
        } else {
            listOf(
                "price:" to (analyticsItem.analyticsFilters?.filter_price != AnalyticsConst.Params.Values.all),
                "sizes:" to (analyticsItem.analyticsFilters?.filter_sizes != AnalyticsConst.Params.Values.all),
                "colors:" to (analyticsItem.analyticsFilters?.filter_color != AnalyticsConst.Params.Values.all),
                "category:" to (analyticsItem.analyticsFilters?.filter_category != AnalyticsConst.Params.Values.all)
            ).joinToString(separator = ",", transform = { "${it.first}${it.second}" })
        }
    }

    /**
     * Logs the category screen view with each filter value, or Values.all when it is missing, plus
     * the summary from buildFilterUsages. With no filters object, the four filters read all and
     * filter_usage is empty text.
     */
    fun screenViewCategory(analyticsItem: AnalyticsItem) {
        firebaseAnalytics?.run {
            logEvent(
                "screen_view",
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: "")
                    param(AnalyticsConst.Params.Keys.custom_session_id, session)
                    param("screen_name", AnalyticsConst.Screen.category_screen)
                    param(
                        AnalyticsConst.Params.Keys.filter_price,
                        analyticsItem.analyticsFilters?.filter_price
                            ?: AnalyticsConst.Params.Values.all
                    )
                    param(
                        AnalyticsConst.Params.Keys.filter_category,
                        analyticsItem.analyticsFilters?.filter_category
                            ?: AnalyticsConst.Params.Values.all
                    )
                    param(
                        AnalyticsConst.Params.Keys.filter_sizes,
                        analyticsItem.analyticsFilters?.filter_sizes
                            ?: AnalyticsConst.Params.Values.all
                    )
                    param(
                        AnalyticsConst.Params.Keys.filter_color,
                        analyticsItem.analyticsFilters?.filter_color
                            ?: AnalyticsConst.Params.Values.all
                    )
                    // A missing sort is sent as empty text, not omitted.
                    param(AnalyticsConst.Params.Keys.filter_sort, analyticsItem.sort ?: "")
                    param(
                        AnalyticsConst.Params.Keys.filter_usage,
                        buildFilterUsages(analyticsItem)
                    )
                }.bundle
            )
        }
    }

    /**
     * Logs a screen_view with the user id, current session and the given name. The gender
     * parameter is added only when a non-null gender is passed.
     */
    fun screenView(name: String, gender: String? = null) {
        firebaseAnalytics?.run {
            logEvent(
                "screen_view",
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: "")
                    param(AnalyticsConst.Params.Keys.custom_session_id, session)
                    param("screen_name", name)
                    gender?.let {
                        param(
                            AnalyticsConst.Params.Keys.gender,
                            it
                        )
                    }
                }.bundle
            )
        }
    }

    fun viewItemShowTableSize(item: AnalyticsItem) {
        // Runs before the null check, so session is updated even when nothing is logged.
        setSessionId(item.session_id)
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.view_item_show_table_size,
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_session_id, userRepository.getUserUid() ?: "")
                    // toString on a missing id or name sends the text "null" rather than dropping
                    // the parameter.
                    param(AnalyticsConst.Params.Keys.related_item_id, item.item_id.toString())
                    param(AnalyticsConst.Params.Keys.related_item_name, item.item_name.toString())
                    // Categories are sent as one joined path, such as "Women/Shoes", not as
                    // separate levels.
                    param(
                        AnalyticsConst.Params.Keys.related_item_category,
                        buildItemCategoryString(item)
                    )
                }.bundle
            )
        }
    }

    /**
     * Same item parameters and session update as viewItemShowTableSize, under the opinion-more
     * event name.
     */
    fun viewItemShowOpinionMore(item: AnalyticsItem) {
        setSessionId(item.session_id)
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.view_item_show_opinion_more,
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_session_id, userRepository.getUserUid() ?: "")
                    param(AnalyticsConst.Params.Keys.related_item_id, item.item_id.toString())
                    param(AnalyticsConst.Params.Keys.related_item_name, item.item_name.toString())
                    param(
                        AnalyticsConst.Params.Keys.related_item_category,
                        buildItemCategoryString(item)
                    )
                }.bundle
            )
        }
    }

    /**
     * Same item parameters and session update as viewItemShowTableSize, under the gallery event
     * name.
     */
    fun viewItemShowGallery(item: AnalyticsItem) {
        setSessionId(item.session_id)
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.view_item_show_gallery,
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_session_id, userRepository.getUserUid() ?: "")
                    param(AnalyticsConst.Params.Keys.related_item_id, item.item_id.toString())
                    param(AnalyticsConst.Params.Keys.related_item_name, item.item_name.toString())
                    param(
                        AnalyticsConst.Params.Keys.related_item_category,
                        buildItemCategoryString(item)
                    )
                }.bundle
            )
        }
    }

    /**
     * Same item parameters and session update as viewItemShowTableSize, under the details event
     * name.
     */
    fun viewItemShowDetails(item: AnalyticsItem) {
        setSessionId(item.session_id)
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.view_item_show_details,
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_session_id, userRepository.getUserUid() ?: "")
                    param(AnalyticsConst.Params.Keys.related_item_id, item.item_id.toString())
                    param(AnalyticsConst.Params.Keys.related_item_name, item.item_name.toString())
                    param(
                        AnalyticsConst.Params.Keys.related_item_category,
                        buildItemCategoryString(item)
                    )
                }.bundle
            )
        }
    }

    /**
     * Same item parameters as the view-item events, fired when a notification signup is made for
     * an unavailable product.
     */
    fun unavailableProductGetNotifiSignup(item: AnalyticsItem) {
        setSessionId(item.session_id)
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.unavailable_product_get_notifi_signup,
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_session_id, userRepository.getUserUid() ?: "")
                    param(AnalyticsConst.Params.Keys.related_item_id, item.item_id.toString())
                    param(AnalyticsConst.Params.Keys.related_item_name, item.item_name.toString())
                    param(
                        AnalyticsConst.Params.Keys.related_item_category,
                        buildItemCategoryString(item)
                    )
                }.bundle
            )
        }
    }

    /**
     * Same parameters as the signup event, but uses the show event name, for when the notification
     * screen appears.
     */
    fun unavailableProductGetNotifiScreen(item: AnalyticsItem) {
        setSessionId(item.session_id)
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.unavailable_product_get_notifi_show,
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_session_id, userRepository.getUserUid() ?: "")
                    param(AnalyticsConst.Params.Keys.related_item_id, item.item_id.toString())
                    param(AnalyticsConst.Params.Keys.related_item_name, item.item_name.toString())
                    param(
                        AnalyticsConst.Params.Keys.related_item_category,
                        buildItemCategoryString(item)
                    )
                }.bundle
            )
        }
    }

    /**
     * The method text is sent exactly as passed, with no session update.
     */
    fun signUp(method: String) {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.sign_up,
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_session_id, userRepository.getUserUid() ?: "")
                    param(AnalyticsConst.Params.Keys.method, method)
                }.bundle
            )
        }
    }

    /**
     * Mirrors signUp under the login event name.
     */
    fun login(method: String) {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.login,
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_session_id, userRepository.getUserUid() ?: "")
                    param(AnalyticsConst.Params.Keys.method, method)
                }.bundle
            )
        }
    }

    /**
     * Picks the event from the flag: true logs generate_lead, false logs unsubscribe_newsletter.
     * The lead parameter carries the same Boolean, so it is true only on generate_lead.
     */
    fun subscribeNewsletter(isNewsletter: Boolean) {
        val event =
            if (isNewsletter) AnalyticsConst.Events.generate_lead else AnalyticsConst.Events.unsubscribe_newsletter
        firebaseAnalytics?.run {
            logEvent(
                event,
                Bundle().apply {
                    putString(
                        AnalyticsConst.Params.Keys.custom_user_id,
                        userRepository.getUserUid() ?: ""
                    )
                    putBoolean(AnalyticsConst.Params.Keys.lead, isNewsletter)
                }
            )
        }
    }

    private fun getQueryParams(uri: Uri): Map<String, String?> {
        // Maps each distinct query name to its value. For a repeated name, getQueryParameter
        // returns only the first value, so later duplicates are lost.
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
    }

    /**
     * Logs a campaign event built from a deep link's query parameters.
     */
    fun firebaseCampaignEvent(uri: Uri) {
        val queryMap = getQueryParams(uri)
        var dataFinded = false
        // Holds the value of the link query parameter, if there is one.
        val link = queryMap["link"]
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.firebase_campaign,
                ParametersBuilder().apply {
                    // Parameters of a nested "link" URL take precedence over the outer query
                    if (link != null) {
                        // Parses the link value as its own URI and copies its parameters. A nested
                        // parameter whose value is missing is sent as empty text.
                        getQueryParams(uri = Uri.parse(link)).forEach {
                            if (it.key.isNotEmptyOrNull()) {
                                param(it.key, it.value ?: "")
                            }
                        }
                        // Set whenever link exists, even when the nested URL has no parameters. In
                        // that case the event goes out with no parameters at all.
                        dataFinded = true
                    }

                    // The outer query is used only when there was no link parameter. Names
                    // rejected by isNotEmptyOrNull are skipped, and missing values become empty
                    // text.
                    if (!dataFinded) {
                        queryMap.forEach {
                            if (it.key.isNotEmptyOrNull()) {
                                param(it.key, it.value ?: "")
                            }
                        }
                    }
                }.bundle
            )
        }
    }

    /**
     * Logs the search term exactly as typed under view_search_results, with no session update.
     */
    fun searchQuery(query: String) {
        firebaseAnalytics?.run {
            logEvent(
                "view_search_results",
                ParametersBuilder().apply {
                    param(AnalyticsConst.Params.Keys.custom_session_id, userRepository.getUserUid() ?: "")
                    param(AnalyticsConst.Params.Keys.search_term, query)
                }.bundle
            )
        }
    }

    /**
     * Builds one product bundle. isOne forces quantity to 1, forPurchase adds custom_item_price,
     * and withVariant adds the colour and size text.
     */
    private fun getSingleItem(
        item: AnalyticsItem,
        isOne: Boolean = false,
        withVariant: Boolean = true,
        forPurchase: Boolean = false
    ): Bundle {
        return Bundle().apply {
            // A null item_id or item_name is stored as a null string entry in the Bundle, not
            // skipped.
            putString("item_id", item.item_id)
            putString("item_name", item.item_name)
            // A missing price becomes 0.0, and missing category levels become empty text, so every
            // key is always present.
            putDouble("price", item.price ?: 0.0)
            putString("item_brand", item.item_brand)
            putString("item_category", item.item_category ?: "")
            putString("item_category2", item.item_category2 ?: "")
            putString("item_category3", item.item_category3 ?: "")
            putString("item_category4", item.item_category4 ?: "")
            putString("item_category5", item.item_category5 ?: "")
            // isOne true reports a single unit. Otherwise the item's own quantity is used, for
            // example 3 for a cart line of three.
            putInt("quantity", if (isOne) 1 else item.quantity)
            if (forPurchase) {
                putDouble("custom_item_price", item.customItemPrice)
            }
            if (withVariant) {
                // For example, "Colour: red|Size: M". A null colour or size appears as the text
                // null inside the string.
                putString("item_variant", "Colour: ${item.item_color}|Size: ${item.item_size}")
            }
        }
    }

    /**
     * Converts each entry of analytic.items, in order, with the same flags. A null items list
     * gives an empty list instead of failing.
     */
    private fun getProductsItems(
        analytic: AnalyticsItem,
        isOne: Boolean = false,
        withVariant: Boolean = true,
        forPurchase: Boolean = false
    ): ArrayList<Bundle> {
        return arrayListOf<Bundle>().apply {
            analytic.items?.forEach {
                add(
                    getSingleItem(
                        item = it,
                        isOne = isOne,
                        withVariant = withVariant,
                        forPurchase = forPurchase
                    )
                )
            }
        }
    }

    /**
     * Logs the purchase with totals, tax, shipment costs and every ordered item. The whole bundle
     * is built before the null check on firebaseAnalytics.
     */
    fun purchase(item: AnalyticsItem) {
        setSessionId(item.session_id)
        val params = Bundle()
        params.putString(
            AnalyticsConst.Params.Keys.custom_user_id,
            userRepository.getUserUid() ?: ""
        )
        // The item's own session id wins. session is used only when the item has none, in which
        // case setSessionId has already left session unchanged.
        params.putString(
            AnalyticsConst.Params.Keys.custom_session_id,
            item.session_id ?: session
        )
        // toString turns a missing currency, coupon or transaction id into the text "null".
        params.putString("currency", item.currency.toString())
        params.putString("coupon", item.coupon.toString())
        params.putString("transaction_id", item.transaction_id.toString())
        params.putDouble("shipping", item.shipping ?: 0.0)
        params.putDouble("tax", item.tax?.replace(",", "")?.toDouble() ?: 0.0)
        params.putDouble("value", item.value ?: 0.0)
        params.putDouble("custom_data_value", item.customDataValue)
        params.putDouble("custom_data_value_pln", item.customDataValuePln)
        params.putDouble("shipment_cost", item.shipmentCost)
        params.putDouble("shipment_cost_pln", item.shipmentCostPln)
        // forPurchase adds each product's custom_item_price. Quantity comes from each item, and
        // the variant is included.
        params.putParcelableArrayList("items", getProductsItems(item, forPurchase = true))
        firebaseAnalytics?.logEvent("purchase", params)
    }

    /**
     * Sends the same totals as purchase, minus the custom value and shipment-cost fields. Items
     * are sent without custom_item_price.
     */
    fun addShippingInfo(item: AnalyticsItem) {
        setSessionId(item.session_id)
        val params = Bundle()
        params.putString(
            AnalyticsConst.Params.Keys.custom_user_id,
            userRepository.getUserUid() ?: ""
        )
        params.putString(
            AnalyticsConst.Params.Keys.custom_session_id,
            item.session_id ?: session
        )
        params.putString("currency", item.currency.toString())
        params.putString("coupon", item.coupon.toString())
        params.putString("transaction_id", item.transaction_id.toString())
        params.putDouble("shipping", item.shipping ?: 0.0)
        params.putDouble("tax", item.tax?.replace(",", "")?.toDouble() ?: 0.0)
        params.putDouble("value", item.value ?: 0.0)
        params.putParcelableArrayList("items", getProductsItems(item))
        firebaseAnalytics?.logEvent("add_shipping_info", params)
    }

    /**
     * Same bundle as addShippingInfo under the add_payment_info event name.
     */
    fun addPaymentInfo(item: AnalyticsItem) {
        setSessionId(item.session_id)
        val params = Bundle()
        params.putString(
            AnalyticsConst.Params.Keys.custom_user_id,
            userRepository.getUserUid() ?: ""
        )
        params.putString(
            AnalyticsConst.Params.Keys.custom_session_id,
            item.session_id ?: session
        )
        params.putString("currency", item.currency.toString())
        params.putString("coupon", item.coupon.toString())
        params.putString("transaction_id", item.transaction_id.toString())
        params.putDouble("shipping", item.shipping ?: 0.0)
        params.putDouble("tax", item.tax?.replace(",", "")?.toDouble() ?: 0.0)
        params.putDouble("value", item.value ?: 0.0)
        params.putParcelableArrayList("items", getProductsItems(item))
        firebaseAnalytics?.logEvent("add_payment_info", params)
    }

    /**
     * Sends one product with quantity 1 and no variant, without copying colour or size.
     */
    fun viewItem(item: AnalyticsItem) {
        setSessionId(item.session_id)
        val params = Bundle()
        params.putString(
            AnalyticsConst.Params.Keys.custom_user_id,
            userRepository.getUserUid() ?: ""
        )
        // Unlike the cart events, this always sends session. After setSessionId it already equals
        // the item's id whenever that id is non-empty.
        params.putString(AnalyticsConst.Params.Keys.custom_session_id, session)
        params.putString("currency", item.currency.toString())
        params.putParcelableArrayList("items", arrayListOf(getSingleItem(item, isOne = true, withVariant = false)))
        firebaseAnalytics?.logEvent(AnalyticsConst.Events.view_item, params)
    }

    /**
     * Only the URL parts and reason that are non-null are added. type.valName is always sent.
     */
    fun redirectError(
        type: RedirectErrorTypeEnum,
        urlHost: String?,
        urlPath: String?,
        urlQuery: String?,
        reason: String?
    ) {
        // The bundle is built before the null check, so it is created even when logging is off.
        val params = Bundle()
        urlHost?.let { params.putString("url_host", it) }
        urlPath?.let { params.putString("url_path", it) }
        urlQuery?.let { params.putString("url_query", it) }
        reason?.let { params.putString("reason", it) }
        params.putString("type", type.valName)
        firebaseAnalytics?.logEvent(AnalyticsConst.Events.redirect_error, params)
    }

    /**
     * The form the redirect-url callback reports in: the slug or url goes out as the url path.
     */
    fun redirectError(type: RedirectErrorTypeEnum, url: String? = null, slug: String? = null, msg: String?) =
        redirectError(type, null, url ?: slug, null, msg)

    /**
     * Stores the item before the null check, so analyticsItemFromCheckout is updated even when
     * Firebase is not initialised.
     */
    fun beginCheckout(item: AnalyticsItem) {
        this.analyticsItemFromCheckout = item
        setSessionId(item.session_id)
        val params = Bundle()
        params.putString(
            AnalyticsConst.Params.Keys.custom_user_id,
            userRepository.getUserUid() ?: ""
        )
        params.putString(
            AnalyticsConst.Params.Keys.custom_session_id,
            item.session_id ?: session
        )
        params.putString("currency", item.currency.toString())
        // Each product keeps its own quantity and variant.
        params.putParcelableArrayList("items", getProductsItems(item))
        firebaseAnalytics?.logEvent("begin_checkout", params)
    }

    /**
     * Same bundle as beginCheckout under view_cart, but it does not store the item.
     */
    fun viewCart(item: AnalyticsItem) {
        setSessionId(item.session_id)
        val params = Bundle()
        params.putString(
            AnalyticsConst.Params.Keys.custom_user_id,
            userRepository.getUserUid() ?: ""
        )
        params.putString(
            AnalyticsConst.Params.Keys.custom_session_id,
            item.session_id ?: session
        )
        params.putString("currency", item.currency.toString())
        params.putParcelableArrayList("items", getProductsItems(item))
        firebaseAnalytics?.logEvent("view_cart", params)
    }

    /**
     * isOne true reports a single removed unit. False reports the item's full quantity. The
     * variant text is included.
     */
    fun removeFromCart(item: AnalyticsItem, isOne: Boolean) {
        setSessionId(item.session_id)
        val params = Bundle()
        params.putString(
            AnalyticsConst.Params.Keys.custom_user_id,
            userRepository.getUserUid() ?: ""
        )
        params.putString(
            AnalyticsConst.Params.Keys.custom_session_id,
            item.session_id ?: session
        )
        params.putString("currency", item.currency.toString())
        params.putParcelableArrayList("items", arrayListOf(getSingleItem(item, isOne)))
        firebaseAnalytics?.logEvent("remove_from_cart", params)
    }

    /**
     * Always reports one unit, with the variant text.
     */
    fun addToCart(item: AnalyticsItem) {
        setSessionId(item.session_id)
        val params = Bundle()
        params.putString(
            AnalyticsConst.Params.Keys.custom_user_id,
            userRepository.getUserUid() ?: ""
        )
        params.putString(
            AnalyticsConst.Params.Keys.custom_session_id,
            item.session_id ?: session
        )
        params.putString("currency", item.currency.toString())
        params.putParcelableArrayList(
            "items",
            arrayListOf(getSingleItem(item, isOne = true))
        )
        firebaseAnalytics?.logEvent("add_to_cart", params)
    }

    /**
     * Add to cart from the product card: nothing is sent without an item; the picked size, when
     * known, goes out as the item's size.
     */
    fun addToCart(item: AnalyticsItem?, sizeName: String?) {
        // A null item ends the call with no event and no session update.
        item ?: return
        // Writes the size into the caller's item object, so the change is still there after this
        // call returns.
        sizeName?.let { item.item_size = it }
        addToCart(item)
    }

    /**
     * Same single-unit bundle as addToCart under the add_to_wishlist event name.
     */
    fun addToWishlist(item: AnalyticsItem) {
        setSessionId(item.session_id)
        val params = Bundle()
        params.putString(
            AnalyticsConst.Params.Keys.custom_user_id,
            userRepository.getUserUid() ?: ""
        )
        params.putString(
            AnalyticsConst.Params.Keys.custom_session_id,
            item.session_id ?: session
        )
        params.putString("currency", item.currency.toString())
        params.putParcelableArrayList(
            "items",
            arrayListOf(getSingleItem(item, isOne = true))
        )
        firebaseAnalytics?.logEvent("add_to_wishlist", params)
    }

    /**
     * Takes no session id and sends no custom_session_id. Each value's runtime type chooses its
     * Bundle call in buildParamsForFirebase, and any null value is sent as the text null.
     */
    fun viewItemShareButton(item: AnalyticsItem) {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.view_item_share_button,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.custom_user_id to (userRepository.getUserUid() ?: ""),
                        AnalyticsConst.Params.Keys.item_id to item.item_id,
                        AnalyticsConst.Params.Keys.item_name to item.item_name,
                        AnalyticsConst.Params.Keys.item_category to item.item_category,
                        AnalyticsConst.Params.Keys.price to item.price,
                        AnalyticsConst.Params.Keys.original_price to item.original_price,
                        AnalyticsConst.Params.Keys.item_brand to item.item_brand,
                        AnalyticsConst.Params.Keys.item_color to item.item_color,
                        AnalyticsConst.Params.Keys.item_size to item.item_size,
                        AnalyticsConst.Params.Keys.is_promotion_price to item.isPromotionPrice,
                        AnalyticsConst.Params.Keys.is_wishlisted to item.isWishlisted,
                        AnalyticsConst.Params.Keys.missing_sizes_count to item.missing_size_count,
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.product_screen
                    )
                )
            )
        }
    }

    /**
     * turn_off is a Boolean, so it is stored with putBoolean next to the string screen name and
     * user id.
     */
    fun pushUpdated(turn_off: Boolean) {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.user_profile_settings_push_updated,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.profile_settings,
                        AnalyticsConst.Params.Keys.turn_off to turn_off
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * Logs that the welcome push popup was shown on the home page screen.
     */
    fun welcomePopupPush() {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.welcome_popup_push,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.home_page_screen
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * Same parameters as welcomePopupPush, used when the user allows push from the popup.
     */
    fun welcomePopupPushAllow() {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.welcome_popup_push_allow,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.home_page_screen
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * Logs the start of a live stream with only the screen name and user id.
     */
    fun liveStarted() {
        firebaseAnalytics?.run {
            logEvent(
                AnalyticsConst.Events.live_started,
                buildParamsForFirebase(
                    mapOf(
                        AnalyticsConst.Params.Keys.screen_name to AnalyticsConst.Params.Values.live_stream
                    ).plus(Pair(AnalyticsConst.Params.Keys.custom_user_id, userRepository.getUserUid() ?: ""))
                )
            )
        }
    }

    /**
     * Converts a map to a Bundle by checking each value's runtime type in order: Double, Int,
     * Boolean, then Array. Anything else, including Long, Float and null, is stored as its
     * toString text, so null becomes "null".
     */
    private fun buildParamsForFirebase(map: Map<String, Any?>): Bundle {
        return Bundle().apply {
            map.keys.forEach {
                when (val item = map[it]) {
                    is Double -> {
                        putDouble(it, item)
                    }

                    is Int -> {
                        putInt(it, item)
                    }

                    is Boolean -> {
                        putBoolean(it, item)
                    }

                    is Array<*> -> {
                        putParcelableArray(it, item as Array<out Parcelable>)
                    }

                    else -> {
                        putString(it, item.toString())
                    }
                }
            }
        }
    }
}
