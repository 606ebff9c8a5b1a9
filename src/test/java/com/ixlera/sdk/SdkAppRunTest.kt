/*
 * Runs the real app under Robolectric against a stub server and checks what the SDK sends and does
 * at start-up, on events, sessions, push and in-app messages. Each test first calls launch or
 * viewProduct, which wait until the stub knows the SDK's client. Every wait goes through
 * AppRun.runUntil, and its result is asserted. SdkState holds the stub's shared settings and
 * records. server.requests is a log of request lines that tests read from a recorded size onward.
 * stopApp resets that state and stops the app after each test.
 */
package com.ixlera.sdk

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.client.model.UpdateAccountInformation
import com.ixlera.sdk.client.model.listener.OnClientStateChangeListener
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason
import com.zenvalix.AppRun
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.new_design.ui.profile.ProfileFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.stub.SdkState
import com.zenvalix.stub.sdkEventEmails
import com.zenvalix.stub.sdkEventsOf
import com.zenvalix.stub.sdkEventParams
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenvalix.services.BornMessagingService
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.ixlera.sdk.injector.receiver.NotificationActionButtonClickReceiver
import com.ixlera.sdk.injector.receiver.NotificationOpenedReceiver
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.new_design.ui.cart.CartFragment
import com.zenvalix.new_design.ui.product.ProductCardFragment
import org.robolectric.Shadows.shadowOf

/** The SDK as the app runs it: built by SunriseManager at the start, against the stub's SDK side. */
@RunWith(StubServerRunner::class)
class SdkAppRunTest {

    /**
     * Tests take the size of its request log as a mark and look only at later entries.
     */
    private val server = RunningServer.server

    @After
    fun stopApp() {
        // Reset first, so refusal set by one test never carries into the next.
        SdkState.refuseEvents = false
        // An in-app definitions download still under way ends here: sent late, with a token the next test's app
        // doesn't hold, its refusal would end that app's session.
        val inApp = com.ixlera.sdk.injector.inapp.InAppOperationsManager.getInstance()
        // Reads the manager's private download flag by reflection and waits until it turns false.
        assertTrue(AppRun.runUntil { inApp.javaClass.getDeclaredField("isDownloadingProcessStarted").apply { isAccessible = true }.get(inApp) == false })
        AppRun.endEventWork()
        AppRun.stopApp()
    }

    /** Starts the app as a returning user, at [link] or on the home page, once the SDK's client is known to the stub. */
    private fun launch(link: String? = null): MainActivity {
        // Done before start-up so the start sees the raised launch count.
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.endEventWork()
        AppRun.awaitStartUp()
        // The start's own account update goes out with the session's token: a test's change of the session comes after it.
        assertTrue(AppRun.runUntil { Client.getUuid() in server.sdkClients && SdkState.profiles.containsKey(Client.getUuid()) })
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        // A null intent lets Robolectric use its default launch intent; setup drives the activity
        // through create, start and resume.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Runs [call]'s request and gives null on success, else the error. */
    private fun result(call: com.ixlera.sdk.core.net.IApiCall<*>): Throwable? {
        var done = false
        var error: Throwable? = null
        // Both callbacks set done, but only the error callback stores a throwable, so null means
        // success.
        call.execute({ done = true }, { error = it; done = true })
        // Fails the test if neither callback comes within the wait.
        assertTrue(AppRun.runUntil { done })
        return error
    }

    /**
     * Keeps only SDK auth and account requests after index from, e.g. a renewal login followed by
     * the account update.
     */
    private fun sdkRequests(from: Int) = server.requests.drop(from).filter { "sauth/" in it || "my-account" in it }

    @Test
    fun startUpSetsUpTheSdkWithTheClientTheShopRequestsCarry() {
        val activity = launch()
        val uuid = Client.getUuid()
        // The shop's latest request must carry the SDK's current client uuid.
        assertTrue(AppRun.runUntil { SdkState.shopUuids.lastOrNull() == uuid })
        assertTrue(server.requests.contains("POST v4/my-account/personal-information"))
    }

    @Test
    fun screenEventsStayStoredWhileTheServerRefusesThemAndGoOnceItAnswers() {
        // Set before launch, so the first event batches of the start are refused.
        SdkState.refuseEvents = true
        val mark = server.requests.size
        launch()
        val uuid = Client.getUuid()
        val store = EventDatabase.getInstance()
        // Waits until a batch was tried and the refused events sit in the local store.
        assertTrue(AppRun.runUntil { "POST v4/events/batch" in server.requests.drop(mark) && store.eventCount > 0 })
        assertTrue(server.sdkEventsOf(uuid).none { it.first == "screen.view" })

        SdkState.refuseEvents = false
        // A manual flush resends the stored events now that the stub accepts them.
        com.zenvalix.manager.analytics.SunriseManager.flush()
        // The store empties and the screen view reaches the stub.
        assertTrue(AppRun.runUntil { store.eventCount == 0L && server.sdkEventsOf(uuid).any { it.first == "screen.view" } })
    }

    @Test
    fun anExpiredTokenIsRenewedBeforeTheCallAndA401EndsTheSession() {
        launch()
        val session = AppInfo.getAccountManager()
        val token = session.token.rawJwt
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        // An unsigned token: header and payload in base64url without padding and an empty
        // signature. Its expiry is a minute in the past, so the SDK must log in again before the
        // call.
        val expired = encoder.encodeToString("{}".toByteArray()) + "." +
            encoder.encodeToString("{\"rlm\":\"anonymous\",\"exp\":${System.currentTimeMillis() / 1000 - 60}}".toByteArray()) + "."
        // Replaces the session token; the remaining arguments are 0 and nulls.
        session.saveSession(expired, 0, null, null, null, null)
        var mark = server.requests.size
        assertNull(result(Client.updateAccount(UpdateAccountInformation())))
        // Exactly one renewal login, then the account update, and no other SDK request.
        assertEquals(listOf("POST sauth/v3/auth/login/client/anonymous", "POST v4/my-account/personal-information"), sdkRequests(mark))
        assertNotEquals(token, session.token.rawJwt)

        var ended: ClientSessionEndReason? = null
        Client.setOnClientStateChangeListener(object : OnClientStateChangeListener {
            override fun onClientSignedIn() {}
            override fun onClientSignedOut(reason: ClientSessionEndReason) { ended = reason }
        })
        // Clearing the stub's sessions makes it reject the current token on the next call.
        server.sdkSessions.clear()
        assertNotNull(result(Client.updateAccount(UpdateAccountInformation())))
        // The failed call must end the session with CLIENT_REJECTED and drop the token.
        assertTrue(AppRun.runUntil { ended == ClientSessionEndReason.CLIENT_REJECTED })
        assertNull(session.token)
        mark = server.requests.size
        // With no token, the next call logs in again before it runs.
        assertNull(result(Client.updateAccount(UpdateAccountInformation())))
        assertEquals(listOf("POST sauth/v3/auth/login/client/anonymous", "POST v4/my-account/personal-information"), sdkRequests(mark))
    }

    @Test
    fun theAppsSignInIsSentToTheSdkAndItsSignOutGivesANewUuid() {
        // Opens the login screen through the app's deep link.
        val activity = launch("pl.zenvalix://login")
        assertTrue(AppRun.runUntil { activity.findViewById<View>(R.id.login_button)?.isShown == true })
        activity.findViewById<TextInputEditText>(R.id.email_input).setText("anna@example.com")
        activity.findViewById<TextInputEditText>(R.id.password_input).setText("haslo123")
        activity.findViewById<View>(R.id.login_button).performClick()
        val uuid = Client.getUuid()
        // The sign-in reaches the SDK as a client.createOrUpdate event carrying the entered email.
        assertTrue(AppRun.runUntil { "anna@example.com" in server.sdkEventEmails("client.createOrUpdate") })

        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_menu)
        menu.selectedItemId = R.id.menu_profile
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProfileFragment &&
            activity.findViewById<View>(R.id.logout_button)?.isShown == true })
        activity.findViewById<View>(R.id.logout_button).performClick()
        // Signing out gives the SDK a new uuid and sends client.loggedOut under the old one.
        assertTrue(AppRun.runUntil { Client.getUuid() != uuid && server.sdkEventsOf(uuid).any { it.first == "client.loggedOut" } })
        menu.selectedItemId = R.id.menu_cart
        // Opening the cart makes the shop call again, and it must now carry the new uuid.
        assertTrue(AppRun.runUntil { SdkState.shopUuids.lastOrNull() == Client.getUuid() })
    }

    @Test
    fun aNewPushTokenRegistersTheDeviceOnceAndAWithdrawnAgreementTakesItOff() {
        launch()
        val service = Robolectric.setupService(BornMessagingService::class.java)
        val mark = server.requests.size
        service.onNewToken("fcm-token-1")
        // The stub must hold a device with this token and the push agreement on.
        assertTrue(AppRun.runUntil { SdkState.devices.values.any { it["registrationId"] == "fcm-token-1" && it["mobilePushAgreement"] == "true" } })
        AppRun.runUntil(1000) { false }
        service.onNewToken("fcm-token-1")
        AppRun.runUntil(1000) { false }
        // The same token given twice, with pauses, registers the device exactly once.
        assertEquals(1, server.requests.drop(mark).count { it == "POST push-devices/clients/linked-devices" })

        // Registering with the agreement off removes the device from the stub.
        assertNull(result(Client.registerForPush("fcm-token-1", false)))
        assertTrue(SdkState.devices.values.none { it["registrationId"] == "fcm-token-1" })
        val refresh = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("IXLERA_PERIODIC_JOB_ID")
        assertTrue(AppRun.runUntil { refresh.isDone })
        // The SDK's unique periodic work must stay enqueued after the withdrawal.
        assertEquals(WorkInfo.State.ENQUEUED, refresh.get().single().state)
    }

    @Test
    fun theServersClockIsTakenWhereTheSdkDatesItsInAppData() {
        launch()
        // The stub's clock is an hour ahead only for the sync call; the offset must stay recorded
        // afterwards.
        SdkState.clockOffsetMs = 3_600_000
        val clock = ServerTimeSync.getInstance()
        clock.syncServerTime()
        SdkState.clockOffsetMs = 0
        assertTrue(clock.isSynced)
        val offset = clock.adjustToServerTime(java.util.Date())!!.time - System.currentTimeMillis()
        // 3,590,000 to 3,610,000 ms allows ten seconds either way around the hour.
        assertTrue("$offset", offset in 3_590_000L..3_610_000L)
    }

    /**
     * The shadow of the notification manager, read fresh on each access.
     */
    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    /** The app's messaging service given an SDK push of campaign "Wyprzedaż" that opens the product 101, with a button to the cart. */
    private fun receivePush(): Notification? {
        val built = com.ixlera.sdk.core.Ixlera::class.java.getDeclaredField("initialized").apply { isAccessible = true }
        // Reads the SDK's private static initialized flag by reflection, so the push reaches a
        // built SDK.
        assertTrue(AppRun.runUntil { built.getBoolean(null) })
        val message = Bundle().apply {
            putString("from", "000000000000")
            putString("issuer", "Ixlera")
            putString("campaign", """{"hashId":"c-15","title":"Wyprzedaż","variantId":15}""")
            putString("notification", """{"title":"Wyprzedaż","body":"Sukienki taniej","priority":"HIGH",
                "action":{"type":"DEEP_LINK","item":"pl.zenvalix://product?id=101"}}""")
            putString("buttons", """[{"text":"Do koszyka","action":{"type":"DEEP_LINK","item":"pl.zenvalix://cart"}}]""")
        }
        // A fresh service instance handles the message as a delivered push.
        Robolectric.setupService(BornMessagingService::class.java).onMessageReceived(RemoteMessage(message))
        // Null when no notification or more than one was posted.
        return notifications.allNotifications.singleOrNull()
    }

    /** Starts the activities [tap] starts, as the system would: the link's MainActivity, then the SDK's [tracker] on top. */
    private fun opens(tap: android.app.PendingIntent, tracker: Class<out android.app.Activity>): MainActivity {
        // Sending the pending intent only records the started activities on the shadow
        // application.
        tap.send()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every started intent in order.
        val started = generateSequence { app.nextStartedActivity }.toList()
        val pm = RuntimeEnvironment.getApplication().packageManager
        // Each intent is matched by the activity it resolves to: one for MainActivity and one for
        // the tracker.
        val link = started.single { pm.resolveActivity(it, 0)?.activityInfo?.name == MainActivity::class.java.name }
        // The tracker is built first, so the SDK handles the tap before the link's screen exists.
        Robolectric.buildActivity(tracker, started.single { pm.resolveActivity(it, 0)?.activityInfo?.name == tracker.name }).setup()
        return Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
    }

    /** Flushes the SDK's events once the campaign's [events] are stored (or sent), and waits for the stub to hold them. */
    private fun reachServer(uuid: String, vararg events: String) {
        // The actions of this uuid's stub events whose second field is the campaign title.
        val sent = { server.sdkEventsOf(uuid).filter { it.second == "Wyprzedaż" }.map { it.first } }
        // Each expected action must be sent or waiting in the store before the flush, so the flush
        // carries it.
        assertTrue(AppRun.runUntil { events.all { it in sent() || EventDatabase.getInstance().getEvents(999).any { e -> e.event.action == it } } })
        SunriseManager.flush()
        assertTrue(AppRun.runUntil { sent().containsAll(events.toList()) })
    }

    @Test
    fun anSdkPushIsShownAndItsTapOpensItsLinkAndReachesTheServer() {
        launch()
        val uuid = Client.getUuid()
        val notification = receivePush()!!
        assertEquals("Wyprzedaż", shadowOf(notification).contentTitle.toString())
        assertEquals("Sukienki taniej", shadowOf(notification).contentText.toString())
        // The title, text and single button come from the push's notification and buttons fields.
        assertEquals("Do koszyka", notification.actions.single().title.toString())
        // The channel the notification names must exist.
        assertTrue(notifications.notificationChannels.any { (it as android.app.NotificationChannel).id == notification.channelId })

        val activity = opens(notification.contentIntent, NotificationOpenedReceiver::class.java)
        // The content tap opens the card of product 101, with its name shown.
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProductCardFragment &&
            AppRun.visibleTexts(activity).any { "Sukienka midi w kwiaty" in it } })
        // The display and the click both reach the stub under the campaign.
        reachServer(uuid, "push.view", "push.click")
    }

    @Test
    fun aPushButtonOpensItsLinkAndTakesTheNotificationOffAndASwipeIsTracked() {
        launch()
        val uuid = Client.getUuid()
        val activity = opens(receivePush()!!.actions.single().actionIntent, NotificationActionButtonClickReceiver::class.java)
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is CartFragment })
        // The button tap also removes the notification.
        assertTrue(notifications.allNotifications.isEmpty())

        // A second push is swiped away through its delete intent.
        receivePush()!!.deleteIntent.send()
        reachServer(uuid, "push.button.click", "push.dismiss")
    }

    @Test
    fun aPushIsNotPostedWhileTheAppsNotificationsAreOffAndTheServerIsTold() {
        launch()
        notifications.setNotificationsEnabled(false)
        // With notifications disabled, nothing is posted and the SDK reports push.notView.
        assertNull(receivePush())
        reachServer(Client.getUuid(), "push.notView")
    }

    /** Opens [link] (product 101) once the SDK is built (its activity tracker follows the activities from then on). */
    private fun viewProduct(link: String? = "pl.zenvalix://product?id=101"): MainActivity {
        val built = com.ixlera.sdk.core.Ixlera::class.java.getDeclaredField("initialized").apply { isAccessible = true }
        assertTrue(AppRun.runUntil { built.getBoolean(null) })
        return launch(link)
    }

    /** The dialog of the SDK's last in-app message, if one was made. */
    private fun messageDialog(): android.app.Dialog? {
        val rendering = com.ixlera.sdk.injector.inapp.ui.InAppRenderingManager.getInstance()
        // Reads the rendering manager's private dialog field by reflection; it is null before any
        // message.
        return rendering.javaClass.getDeclaredField("dialog").apply { isAccessible = true }.get(rendering) as android.app.Dialog?
    }

    /**
     * The in-app message's dialog, shown once its page has loaded, and the page. Robolectric's WebView loads nothing:
     * the test tells the message's web view client that its page has finished, as a device's engine would.
     */
    private fun shownMessage(): Pair<android.app.Dialog, String> {
        var web: com.ixlera.sdk.injector.inapp.ui.IxleraInAppWebView? = null
        // Waits until the dialog's web view holds page data.
        assertTrue(AppRun.runUntil { web = messageDialog()?.findViewById(R.id.webview); web?.let { shadowOf(it).lastLoadDataWithBaseURL } != null })
        shadowOf(web).webViewClient.onPageFinished(web, null)
        assertTrue(AppRun.runUntil { messageDialog()!!.isShowing })
        return messageDialog()!! to shadowOf(web).lastLoadDataWithBaseURL.data
    }

    /** Flushes the SDK's events once an [action] event is tracked, and gives the params of those the server holds. */
    private fun reachServer(uuid: String, action: String): List<Map<String, String>> {
        // Waits until the action is stored or already sent before flushing.
        assertTrue(AppRun.runUntil { server.sdkEventParams(uuid, action).isNotEmpty() || EventDatabase.getInstance().getEvents(999).any { it.event.action == action } })
        SunriseManager.flush()
        assertTrue(AppRun.runUntil { server.sdkEventParams(uuid, action).isNotEmpty() })
        return server.sdkEventParams(uuid, action)
    }

    @Test
    fun aProductViewShowsTheServersRenderedMessageOverMainActivityAndItsDisplayReachesTheServer() {
        val activity = viewProduct()
        val (dialog, page) = shownMessage()
        // The dialog's base context must be the MainActivity that shows the product.
        assertSame(activity, (dialog.context as android.content.ContextWrapper).baseContext)
        // The page carries the text the stub rendered.
        assertTrue(page, "Nowości dla Ciebie" in page && "Produkt 101 w nowych kolorach" in page)
        assertEquals(listOf("ia-nowosci"), reachServer(Client.getUuid(), "inApp.show").map { it["id"] })
    }

    @Test
    fun aMessageShownOnceIsNotShownAgainPastItsCap() {
        viewProduct()
        val uuid = Client.getUuid()
        val (dialog, _) = shownMessage()
        // Cancelling closes the dialog, which counts as the one allowed show.
        dialog.cancel()
        assertEquals(listOf("ia-nowosci"), reachServer(uuid, "inApp.show").map { it["id"] })

        val mark = server.requests.size
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("pl.zenvalix://product?id=101"))).setup()
        // Two product views in all, stored or sent, show that the second view was tracked.
        assertTrue(AppRun.runUntil { EventDatabase.getInstance().getEvents(999).count { it.event.action == "product.view" } +
            server.sdkEventsOf(uuid).count { it.first == "product.view" } == 2 })
        // Its condition never holds, so it only lets the SDK run for a while.
        AppRun.runUntil(2000) { false }
        // The capped message is not requested for rendering again.
        assertTrue(server.requests.drop(mark).none { "check-segment-and-render" in it })
        assertSame(dialog, messageDialog())
        // No new dialog was made, and the old one stays closed.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aClientInTheCampaignsGlobalControlGroupIsCountedInsteadOfShownTheMessage() {
        // A null link opens the home page, so no product view happens before sign-in.
        viewProduct(null)
        assertNull(result(Client.signIn("kasia@example.com", "Kasia123!")))
        val uuid = Client.getUuid()
        val triggers = com.ixlera.sdk.injector.inapp.persistence.InAppStorageManager.getInstance()
        // Waits for the campaign's product.view trigger to be stored.
        assertTrue(AppRun.runUntil { triggers.searchForTrigger("product.view").any { it.campaignHash == "ia-klub" } })
        val mark = server.requests.size
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("pl.zenvalix://product?id=101"))).setup()
        val counted = reachServer(uuid, "inApp.controlGroup").single()
        // Exactly one control-group event, with the campaign id, the global type and the group id.
        assertEquals(listOf("ia-klub", "global", "gcg-stali"), listOf(counted["id"], counted["type"], counted["globalControlGroupId"]))
        // The message is never requested for rendering.
        assertTrue(server.requests.drop(mark).none { "check-segment-and-render" in it })
    }
}
