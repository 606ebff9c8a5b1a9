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
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenvalix.services.BornMessagingService
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric

/** The SDK as the app runs it: built by SunriseManager at the start, against the stub's SDK side. */
@RunWith(StubServerRunner::class)
class SdkAppRunTest {

    private val server = RunningServer.server

    @After
    fun stopApp() {
        SdkState.refuseEvents = false
        endEventWork()
        AppRun.stopApp()
    }

    /**
     * The sandbox's WorkManager outlives a test, whose looper ends with it: a worker started on a
     * test's looper is never seen to finish, and the events' work chain behind it would wait for ever.
     */
    private fun endEventWork() {
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val cancelled = work.cancelUniqueWork("enqueueEvents").result
        assertTrue(AppRun.runUntil { cancelled.isDone })
        val pruned = work.pruneWork().result
        assertTrue(AppRun.runUntil { pruned.isDone })
    }

    /** Starts the app as a returning user, at [link] or on the home page, once the SDK's client is known to the stub. */
    private fun launch(link: String? = null): MainActivity {
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        endEventWork()
        AppRun.awaitStartUp()
        assertTrue(AppRun.runUntil { Client.getUuid() in server.sdkClients })
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Runs [call]'s request and gives null on success, else the error. */
    private fun result(call: com.ixlera.sdk.core.net.IApiCall<*>): Throwable? {
        var done = false
        var error: Throwable? = null
        call.execute({ done = true }, { error = it; done = true })
        assertTrue(AppRun.runUntil { done })
        return error
    }

    private fun sdkRequests(from: Int) = server.requests.drop(from).filter { "sauth/" in it || "my-account" in it }

    @Test
    fun startUpSetsUpTheSdkWithTheClientTheShopRequestsCarry() {
        val activity = launch()
        val uuid = Client.getUuid()
        assertTrue(AppRun.runUntil { SdkState.shopUuids.lastOrNull() == uuid })
        assertTrue(server.requests.contains("POST v4/my-account/personal-information"))
    }

    @Test
    fun screenEventsStayStoredWhileTheServerRefusesThemAndGoOnceItAnswers() {
        SdkState.refuseEvents = true
        val mark = server.requests.size
        launch()
        val uuid = Client.getUuid()
        val store = EventDatabase.getInstance()
        assertTrue(AppRun.runUntil { "POST v4/events/batch" in server.requests.drop(mark) && store.eventCount > 0 })
        assertTrue(server.sdkEventsOf(uuid).none { it.first == "screen.view" })

        SdkState.refuseEvents = false
        com.zenvalix.manager.analytics.SunriseManager.flush()
        assertTrue(AppRun.runUntil { store.eventCount == 0L && server.sdkEventsOf(uuid).any { it.first == "screen.view" } })
    }

    @Test
    fun anExpiredTokenIsRenewedBeforeTheCallAndA401EndsTheSession() {
        launch()
        val session = AppInfo.getAccountManager()
        val token = session.token.rawJwt
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        val expired = encoder.encodeToString("{}".toByteArray()) + "." +
            encoder.encodeToString("{\"rlm\":\"anonymous\",\"exp\":${System.currentTimeMillis() / 1000 - 60}}".toByteArray()) + "."
        session.saveSession(expired, 0, null, null, null, null)
        var mark = server.requests.size
        assertNull(result(Client.updateAccount(UpdateAccountInformation())))
        assertEquals(listOf("POST sauth/v3/auth/login/client/anonymous", "POST v4/my-account/personal-information"), sdkRequests(mark))
        assertNotEquals(token, session.token.rawJwt)

        var ended: ClientSessionEndReason? = null
        Client.setOnClientStateChangeListener(object : OnClientStateChangeListener {
            override fun onClientSignedIn() {}
            override fun onClientSignedOut(reason: ClientSessionEndReason) { ended = reason }
        })
        server.sdkSessions.clear()
        assertNotNull(result(Client.updateAccount(UpdateAccountInformation())))
        assertTrue(AppRun.runUntil { ended == ClientSessionEndReason.CLIENT_REJECTED })
        assertNull(session.token)
        mark = server.requests.size
        assertNull(result(Client.updateAccount(UpdateAccountInformation())))
        assertEquals(listOf("POST sauth/v3/auth/login/client/anonymous", "POST v4/my-account/personal-information"), sdkRequests(mark))
    }

    @Test
    fun theAppsSignInIsSentToTheSdkAndItsSignOutGivesANewUuid() {
        val activity = launch("pl.zenvalix://login")
        assertTrue(AppRun.runUntil { activity.findViewById<View>(R.id.login_button)?.isShown == true })
        activity.findViewById<TextInputEditText>(R.id.email_input).setText("anna@example.com")
        activity.findViewById<TextInputEditText>(R.id.password_input).setText("haslo123")
        activity.findViewById<View>(R.id.login_button).performClick()
        val uuid = Client.getUuid()
        assertTrue(AppRun.runUntil { "anna@example.com" in server.sdkEventEmails("client.createOrUpdate") })

        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_menu)
        menu.selectedItemId = R.id.menu_profile
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProfileFragment &&
            activity.findViewById<View>(R.id.logout_button)?.isShown == true })
        activity.findViewById<View>(R.id.logout_button).performClick()
        assertTrue(AppRun.runUntil { Client.getUuid() != uuid && server.sdkEventsOf(uuid).any { it.first == "client.loggedOut" } })
        menu.selectedItemId = R.id.menu_cart
        assertTrue(AppRun.runUntil { SdkState.shopUuids.lastOrNull() == Client.getUuid() })
    }

    @Test
    fun aNewPushTokenRegistersTheDeviceOnceAndAWithdrawnAgreementTakesItOff() {
        launch()
        val service = Robolectric.setupService(BornMessagingService::class.java)
        val mark = server.requests.size
        service.onNewToken("fcm-token-1")
        assertTrue(AppRun.runUntil { SdkState.devices.values.any { it["registrationId"] == "fcm-token-1" && it["mobilePushAgreement"] == "true" } })
        AppRun.runUntil(1000) { false }
        service.onNewToken("fcm-token-1")
        AppRun.runUntil(1000) { false }
        assertEquals(1, server.requests.drop(mark).count { it == "POST push-devices/clients/linked-devices" })

        assertNull(result(Client.registerForPush("fcm-token-1", false)))
        assertTrue(SdkState.devices.values.none { it["registrationId"] == "fcm-token-1" })
        val refresh = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("IXLERA_PERIODIC_JOB_ID")
        assertTrue(AppRun.runUntil { refresh.isDone })
        assertEquals(WorkInfo.State.ENQUEUED, refresh.get().single().state)
    }

    @Test
    fun theServersClockIsTakenWhereTheSdkDatesItsInAppData() {
        launch()
        SdkState.clockOffsetMs = 3_600_000
        val clock = ServerTimeSync.getInstance()
        clock.syncServerTime()
        SdkState.clockOffsetMs = 0
        assertTrue(clock.isSynced)
        val offset = clock.adjustToServerTime(java.util.Date())!!.time - System.currentTimeMillis()
        assertTrue("$offset", offset in 3_590_000L..3_610_000L)
    }
}
