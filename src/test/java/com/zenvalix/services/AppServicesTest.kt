/*
 * Checks app services outside the account screens under Robolectric with the same stub server:
 * analytics events, push tokens and notifications, broadcast links, sign-ins kept from older
 * stored preferences, and Facebook's wishlist event. The start helper raises the launch count,
 * waits for start-up and for Facebook's logger, and every test calls it before it checks what the
 * app did. The opens helper starts MainActivity from an intent and waits until the expected screen
 * is in the main container. The stub's state lives in shared objects (RunningServer.server,
 * SettingsState), so tests seed or clear it themselves.
 */
package com.zenvalix.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.zenvalix.AppRun
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.fragment.AboutEkomiFragment
import com.zenvalix.fragment.OpenSourceLicensesFragment
import com.zenvalix.manager.analytics.FacebookAnalManager
import com.zenvalix.new_design.ui.common.adapters.recommendations.RecommendationProductsAdapter
import com.zenvalix.new_design.ui.profile.ProfileFragment
import com.zenvalix.new_design.ui.profile.edit.ProfileEditDataFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.stub.SettingsState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * In name order: the first test's start waits for the first (slow) start of the run's analytics SDK; it comes
 * first as AnalyticsManager, made once per process, keeps the repositories of the first app that used it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(StubServerRunner::class)
class AppServicesTest {

    @After
    fun stopApp() {
        AppRun.stopApp()
    }

    /**
     * Read anew on each access, so it gives the application of the current test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * A getter, so each use asks Koin again instead of holding one instance made when the test
     * object was built.
     */
    private val preferences get() = get<PreferenceRepository>(PreferenceRepository::class.java)

    /** Starts the app (not its first launch) and lets its background start-up end, with Facebook's logger. */
    private fun start() {
        preferences.incrementAppLaunchCount()
        AppRun.awaitStartUp()
        // Waits up to 60_000 for the logger, which comes at the end of start-up.
        AppRun.runUntil(60_000) { FacebookAnalManager.getLogger() != null }
    }

    /** MainActivity started by [intent], as the system starts it, showing a screen of type [screen]. */
    private fun opens(intent: Intent, screen: Class<out Fragment>): MainActivity {
        // The intent must name MainActivity as its component, as the system would need to start
        // it.
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(screen.simpleName, AppRun.runUntil { screen.isInstance(activity.supportFragmentManager.findFragmentById(R.id.fragment_container)) })
        return activity
    }

    @Test
    fun aSignedInUsersScreenViewCarriesTheirId() {
        start()
        assertTrue(AppRun.signIn("jan@example.com", "tajne456"))
        // Waits until the repository holds the user's id, so the next screen view can carry it.
        assertTrue(AppRun.runUntil { get<UserRepository>(UserRepository::class.java).getUserUid() == "u-8" })
        opens(Intent(Intent.ACTION_VIEW, Uri.parse("pl.zenvalix://my_account")).setClass(context, MainActivity::class.java), ProfileEditDataFragment::class.java)
        val screenView = FirebaseAnalytics.getInstance(context).logged["screen_view"]!!
        // Both values are compared in one list, so a failure shows the screen name and the user id
        // together.
        assertEquals(listOf("user_profile_account", "u-8"), listOf(screenView.getString("screen_name"), screenView.getString("custom_user_id")))
    }

    @Test
    fun newPushTokenReachesTheShopAMessageOpensItsLinkAndOneWithoutABodyIsShown() {
        start()
        assertTrue(AppRun.signIn("jan@example.com", "tajne456"))
        // Messaging keeps a new token and hands it to the app's service.
        AppRun.keepFcmToken("fcm-jan-1")
        val service = Robolectric.buildService(BornMessagingService::class.java).create().get()
        // Hands the service a new-token intent; the stub then maps that token to the signed-in
        // user's e-mail.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-jan-1"))
        assertTrue(AppRun.runUntil { SettingsState.pushTokens["fcm-jan-1"] == "jan@example.com" })

        val message = Bundle().apply {
            putString("from", "000000000000")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Nowe licencje")
            putString("gcm.n.body", "Zobacz, z czego zbudowano aplikację")
            putString("action", "pl.zenvalix://about_app")
        }
        service.onMessageReceived(RemoteMessage(message))
        // Takes the latest notification, which is the one this message just posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Nowe licencje", shadowOf(notification).contentTitle.toString())
        // The tap opens MainActivity at the message's link.
        notification.contentIntent.send()
        val activity = opens(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity, OpenSourceLicensesFragment::class.java)
        // The licenses screen lists the libraries used, so one of them must appear.
        assertTrue(AppRun.runUntil { AppRun.visibleTexts(activity).any { "Retrofit" in it } })

        // A message with a title and no body is shown too.
        message.remove("gcm.n.body")
        message.putString("gcm.n.title", "Nowości")
        service.onMessageReceived(RemoteMessage(message))
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.any { shadowOf(it).contentTitle == "Nowości" })
    }

    @Test
    fun broadcastLinkOpensItsScreenWithTheShopsBadge() {
        // The stub's seed JSON, whose class is the server's loader's, not the app's.
        val data = RunningServer.server.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(RunningServer.server)
        val ekomi = data.javaClass.getMethod("getAsJsonObject", String::class.java).invoke(data, "ekomi")
        // Sets the badge property on that seed object, which later answers from the server carry.
        fun badge(name: String) = ekomi.javaClass.getMethod("addProperty", String::class.java, String::class.java).invoke(ekomi, "badge", name)
        // Set before start, so the screen gets the bronze badge when it loads.
        badge("Bronze")
        start()
        LinksReceiver().onReceive(context, Intent().setData(Uri.parse("pl.zenvalix://verified_opinions")))
        val activity = opens(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity, AboutEkomiFragment::class.java)
        assertTrue(AppRun.runUntil { AppRun.visibleTexts(activity).any { "4,8/5" in it } })
        // Changed after the screen is shown; the shown image must stay bronze, so the screen does
        // not load the badge again.
        badge("Gold")
        val badge = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as AboutEkomiFragment).image.drawable
        assertEquals(R.drawable.ekomi_bronze, shadowOf(badge).createdFromResId)
    }

    @Test
    fun broadcastLinkOfAnotherAppStartsNothing() {
        start()
        // A link that is not the app's own scheme must start no activity.
        LinksReceiver().onReceive(context, Intent().setData(Uri.parse("https://example.com/verified_opinions")))
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun userSignedInUnderTheOldPreferencesStaysSignedIn() {
        val anna = RunningServer.server.accounts.user("anna@example.com")!!
        // Adds the old token to the stub's sessions, so the server accepts it for this user.
        RunningServer.server.accounts.sessions["old-session-anna"] = anna
        // The login data is saved in Base64, as the stored preferences keep it.
        fun encoded(text: String) = Base64.encodeToString(text.toByteArray(), Base64.DEFAULT)
        preferences.saveUserLoginData(encoded("anna@example.com"), encoded("haslo123"))
        preferences.saveUserToken("old-session-anna")
        // The expiry is in seconds: now plus 86_400 seconds, one day ahead.
        preferences.saveExpires(System.currentTimeMillis() / 1000 + 86_400)
        preferences.saveUserLogIn()
        start()
        val activity = opens(Intent(Intent.ACTION_VIEW, Uri.parse("pl.zenvalix://profile_account")).setClass(context, MainActivity::class.java), ProfileFragment::class.java)
        // The user's points and menu must load with only the saved token and login data.
        assertTrue(AppRun.visibleTexts(activity).toString(), AppRun.runUntil { AppRun.visibleTexts(activity).containsAll(listOf("1250", "Moje dane")) })
    }

    @Test
    fun wishlistHeartReachesFacebooksLoggerOnceTheStartUpEnds() {
        val server = RunningServer.server
        // Both collections are cleared while holding the server's monitor; an empty cart makes the
        // cart screen show its empty-cart recommendations.
        synchronized(server) { server.cart.clear(); server.wishlist.clear() }
        start()
        // The start-up's last step gives the logger.
        assertTrue(AppRun.runUntil { FacebookAnalManager.getLogger() != null })
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("pl.zenvalix://cart"))).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recommended_products_list_empty_cart)
        assertTrue(AppRun.runUntil { list.findViewHolderForAdapterPosition(0) != null })
        // Taps the heart of the first recommended product.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.wishlist_image).performClick()
        // The first product in the adapter is the one at position 0, whose heart was tapped.
        val product = (list.adapter as RecommendationProductsAdapter).productList.first()
        assertTrue(AppRun.runUntil {
            // Each logged event keeps the name at index 0 and a Bundle at index 2, whose content
            // JSON must hold this product's id.
            AppEventsLogger.events.any { it[0] == "fb_mobile_add_to_wishlist" && "\"id\":\"${product.id}\"" in (it[2] as Bundle).getString("fb_content")!! }
        })
    }
}
