/*
 * Drives the SDK's client, content and promotion calls end to end against a stub server, checking
 * both what the SDK reports back and what the stub recorded. Each test first waits until the app
 * has built the SDK and the server knows its client. Afterwards it signs out and stops the app.
 * The helpers result, data and promotions turn the SDK's callback and Observable calls into plain
 * values by pumping the app with AppRun.runUntil until a callback fires. Assertions read the
 * stub's SdkState and the server's request log, so the order of calls in a test matters: later
 * checks often use a token, code or record that an earlier call left in the stub.
 */
package com.ixlera.sdk

import com.ixlera.sdk.client.Client
import com.ixlera.sdk.client.model.AuthConditions
import com.ixlera.sdk.client.model.ClientIdentityProvider
import com.ixlera.sdk.client.model.ConditionalAuthenticationStatus
import com.ixlera.sdk.client.model.client.RegisterClient
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation
import com.ixlera.sdk.client.model.password.PasswordResetRequest
import com.ixlera.sdk.client.model.simpleAuth.ClientData
import com.ixlera.sdk.core.net.IApiCall
import com.ixlera.sdk.core.net.IDataApiCall
import com.ixlera.sdk.core.types.model.Token
import com.zenvalix.AppRun
import com.zenvalix.StubServerRunner
import com.zenvalix.stub.RunningServer
import com.zenvalix.stub.SdkState
import com.ixlera.sdk.client.model.UpdateAccountBasicInformation
import com.ixlera.sdk.client.model.UpdateAccountInformation
import com.ixlera.sdk.client.model.client.ClientEventsQuery
import com.ixlera.sdk.client.model.listener.OnClientStateChangeListener
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason
import com.ixlera.sdk.event.Tracker
import com.ixlera.sdk.event.model.CustomEvent
import com.zenvalix.stub.sdkEventEmails
import org.junit.Assert.assertNotEquals
import com.ixlera.sdk.content.Content
import com.ixlera.sdk.content.model.document.DocumentApiQuery
import com.ixlera.sdk.content.model.recommendation.RecommendationApiQuery
import com.zenvalix.stub.sdkEventsOf
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.promotions.model.promotion.PromotionIdentifier
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The SDK's public calls as a host app makes them, on the SDK that the app's start builds against the stub. */
@RunWith(StubServerRunner::class)
class SdkClientTest {

    /**
     * The stub's request log and client map are read to see what actually went out; request counts
     * are compared against marks taken inside a test rather than counted from zero.
     */
    private val server = RunningServer.server

    @Before
    fun startApp() {
        // Pending event work is ended before the start is awaited, so the wait below sees only
        // this start's activity.
        AppRun.endEventWork()
        AppRun.awaitStartUp()
        // The app builds the SDK in the background: its Content and Promotions come after the Client.
        val built = Ixlera::class.java.getDeclaredField("initialized").apply { isAccessible = true }
        // The start's own account update is sent with the session's token: a call that clears the session must come after it.
        assertTrue(AppRun.runUntil { built.getBoolean(null) && Client.getUuid() in server.sdkClients && SdkState.profiles.containsKey(Client.getUuid()) })
        // After the readiness wait, the in-app download that the start's identity set off must
        // also end, so that it cannot reach the server in the middle of the test's own calls.
        awaitInApp()
    }

    @After
    fun stopApp() {
        // Signing out here means the next test's app does not start with this test's session; the
        // in-app wait then lets any download set off by that sign-out end before event work and
        // the app are stopped.
        Client.signOut()
        awaitInApp()
        AppRun.endEventWork()
        AppRun.stopApp()
    }

    /**
     * Lets the in-app definitions download that a new identity asks for end: sent late, with a token the server has
     * since renewed (or another test's app held), its refusal would end the session.
     */
    private fun awaitInApp() {
        // The flag is private, so it is read by reflection on each pump; a null value is not equal
        // to false, so the wait goes on until the flag is really false.
        val inApp = com.ixlera.sdk.injector.inapp.InAppOperationsManager.getInstance()
        // runUntil's result is asserted, so a download that never ends fails the test instead of
        // leaving it running.
        assertTrue(AppRun.runUntil { inApp.javaClass.getDeclaredField("isDownloadingProcessStarted").apply { isAccessible = true }.get(inApp) == false })
    }

    /** Runs [call] and gives null on success, else the error the listener got. */
    private fun result(call: IApiCall<*>): Throwable? {
        // Both callbacks set done, and only the error callback sets error, so a null return means
        // the success path ran.
        var done = false
        var error: Throwable? = null
        call.execute({ done = true }, { error = it; done = true })
        // The app is pumped until a callback fires; if none fires, runUntil's false result fails
        // the test here.
        assertTrue(AppRun.runUntil { done })
        return error
    }

    /**
     * Gives the success value, or null when the error callback fired; a null success value and an
     * error both read as null, as with the unknown document in the content test.
     */
    private fun <T> data(call: IDataApiCall<T>): T? {
        var done = false
        var value: T? = null
        call.execute({ value = it; done = true }, { done = true })
        assertTrue(AppRun.runUntil { done })
        return value
    }

    /** Counts the sign-ins that the client's state listener is told of from now on. */
    private fun signInsHeard(): () -> Int {
        var heard = 0
        // Setting a listener replaces any earlier one, so only the latest call of this helper
        // counts sign-ins.
        Client.setOnClientStateChangeListener(object : OnClientStateChangeListener {
            override fun onClientSignedIn() { heard++ }
            override fun onClientSignedOut(reason: ClientSessionEndReason) {}
        })
        // The lambda reads the captured counter when it is called, so it reports every sign-in
        // heard up to that moment, not a snapshot.
        return { heard }
    }

    @Test
    fun aRegisteredClientSignsInAndAWrongPasswordReachesTheError() {
        val signIns = signInsHeard()
        // The refused attempt must not fire onClientSignedIn: the count checked below is 1 after
        // one failed and one good sign-in.
        assertNotNull(result(Client.signIn("kasia@example.com", "zle-haslo")))
        assertFalse(Client.isSignedIn())
        assertNull(result(Client.signIn("kasia@example.com", "Kasia123!")))
        assertTrue(Client.isSignedIn())
        assertEquals(Token.TokenRLM.CLIENT, AppInfo.getAccountManager().token.tokenRLM)
        assertEquals(1, signIns())

        Client.signOut()
        // The conditional path must notify the same listener, which takes the count from 1 to 2.
        val conditions: AuthConditions? = data(Client.signInConditionally("piotr@example.com", "Piotr456!"))
        assertEquals(ConditionalAuthenticationStatus.SUCCESS, conditions?.status)
        assertTrue(Client.isSignedIn())
        assertEquals(2, signIns())
    }

    @Test
    fun anOutsideProvidersTokenMakesAClientThatItSignsInAgainAndDeletes() {
        val signIns = signInsHeard()
        assertNull(result(Client.authenticate("google-token-1", ClientIdentityProvider.GOOGLE, null, null, null)))
        // single throws unless exactly one stub client carries this provider pair, so it also
        // checks that the first authenticate made one such client.
        val made = SdkState.clients.single { it.providerToken == ("GOOGLE" to "google-token-1") }
        assertTrue(Client.isSignedIn())
        awaitInApp()
        Client.signOut()
        val conditions = data(Client.authenticateConditionally("google-token-1", ClientIdentityProvider.GOOGLE, null, null, null))
        assertEquals(ConditionalAuthenticationStatus.SUCCESS, conditions?.status)
        // Comparing only provider-made clients shows that the second call reused the first client
        // and made no new one.
        assertEquals(listOf(made), SdkState.clients.filter { it.providerToken != null })
        assertEquals(Token.TokenRLM.CLIENT, AppInfo.getAccountManager().token.tokenRLM)
        assertEquals(2, signIns())
        awaitInApp()

        // For a provider account, the provider token takes the place of the password when
        // deleting.
        assertNull(result(Client.deleteAccount("google-token-1", ClientIdentityProvider.GOOGLE, null)))
        assertFalse(made in SdkState.clients)
    }

    @Test
    fun simpleAuthenticationSignsInAGuestAndNeedsAnEmailOrCustomId() {
        // ClientData with neither email nor custom id is refused even though an email is passed as
        // the second argument.
        assertNotNull(result(Client.simpleAuthentication(ClientData(), "ewa@example.com")))
        assertNull(result(Client.simpleAuthentication(ClientData().setEmail("gosc@example.com"), "gosc@example.com")))
        assertTrue(Client.isSignedInViaSimpleAuthentication())
        assertNotNull(SdkState.client("gosc@example.com"))
        // Ixlera's own credentials are refused on the provider paths.
        assertNotNull(result(Client.authenticate("token", ClientIdentityProvider.IXLERA, null, null, null)))
    }

    @Test
    fun registrationIsActivatedByItsTokenOrPinAndAWrongOneIsRefused() {
        assertNull(result(Client.registerAccount(RegisterClient().setEmail("nowy@example.com"))))
        // The stub's record holds the activation token and PIN the SDK never sees; the test reads
        // them from there to confirm.
        val client = SdkState.client("nowy@example.com")!!
        assertFalse(client.activated)
        assertNotNull(result(Client.confirmAccountActivation("zly-token")))
        assertNull(result(Client.requestAccountActivation("nowy@example.com")))
        assertNull(result(Client.confirmAccountActivation(client.activationToken)))
        // The record fetched before confirmation shows the change, so its activated state is read
        // live rather than copied.
        assertTrue(client.activated)

        assertNull(result(Client.registerAccount(RegisterClient().setEmail("pin@example.com"))))
        assertNull(result(Client.requestAccountActivationByPin("pin@example.com")))
        val byPin = SdkState.client("pin@example.com")!!
        // A PIN other than the stub's is refused and leaves the record unactivated.
        assertNotNull(result(Client.confirmAccountActivationByPin("000000", "pin@example.com")))
        assertFalse(byPin.activated)
        assertNull(result(Client.confirmAccountActivationByPin(byPin.pin, "pin@example.com")))
        assertTrue(byPin.activated)
    }

    @Test
    fun aResetPasswordAndAChangedOneThenSignIn() {
        assertNull(result(Client.requestPasswordReset(PasswordResetRequest("zofia@example.com"))))
        // The reset request makes the stub record the reset token read just below.
        val zofia = SdkState.client("zofia@example.com")!!
        assertNotNull(result(Client.confirmPasswordReset(PasswordResetConfirmation("zly-token", "NoweHaslo1"))))
        assertNull(result(Client.confirmPasswordReset(PasswordResetConfirmation(zofia.resetToken, "NoweHaslo1"))))
        assertNull(result(Client.signIn("zofia@example.com", "NoweHaslo1")))
        assertTrue(Client.isSignedIn())

        val token = data(Client.retrieveToken())!!
        // changePassword takes the raw JWT of the current token; the sign-ins after sign-out show
        // that the old password is refused and the new one accepted.
        assertNull(result(Client.changePassword("DrugieHaslo2", token.rawJwt)))
        Client.signOut()
        assertNotNull(result(Client.signIn("zofia@example.com", "NoweHaslo1")))
        assertNull(result(Client.signIn("zofia@example.com", "DrugieHaslo2")))
    }

    @Test
    fun theSignedInClientsProfileIsReadChangedAndDeleted() {
        assertNull(result(Client.signIn("piotr@example.com", "Piotr456!")))
        assertEquals("Piotr", data(Client.getAccount())?.firstName)
        assertNull(result(Client.updateAccountBasicInformation(UpdateAccountBasicInformation().setCity("Gdańsk"))))
        assertEquals("Gdańsk", data(Client.getAccount())?.city)

        // An email change needs the account password; a wrong one is refused before any token is
        // issued.
        assertNotNull(result(Client.requestEmailChange("piotr.w@example.com", "zle-haslo", null, null)))
        assertNull(result(Client.requestEmailChange("piotr.w@example.com", "Piotr456!", null, null)))
        // The confirmation token is stored under the old email's record, which the stub still
        // finds by that address until confirmation.
        assertNull(result(Client.confirmEmailChange(SdkState.client("piotr@example.com")!!.fields["emailToken"], true)))
        assertEquals("piotr.w@example.com", data(Client.getAccount())?.email)

        assertNull(result(Client.requestPhoneUpdate(null)))
        // After the confirmed change, the stub finds the record only by the new address.
        val piotr = SdkState.client("piotr.w@example.com")!!
        assertNotNull(result(Client.confirmPhoneUpdate("0000", null, true)))
        assertNull(result(Client.confirmPhoneUpdate(piotr.fields["phoneCode"], null, true)))
        // The stub keeps fields as strings, so a confirmed phone reads as the text "true".
        assertEquals("true", piotr.fields["phoneConfirmed"])

        Tracker.send(CustomEvent("profile.checked", "Profile"))
        Tracker.flush()
        var events: List<com.ixlera.sdk.client.model.events.ClientEventData>? = null
        // Events reach the server asynchronously, so getEvents is polled until exactly one
        // matching event comes back; the last list is kept in events for the checks below.
        assertTrue(AppRun.runUntil { data(Client.getEvents(ClientEventsQuery().apply { actions = listOf("profile.checked") })).also { events = it }?.size == 1 })
        assertEquals(listOf("profile.checked" to "Profile"), events!!.map { it.action to it.label })
        assertEquals(Client.getUuid(), events!!.single().clientParams["uuid"])

        // For an account of the SDK's own provider, the first argument is the password; the
        // refused attempt must leave the account in place for the correct one.
        assertNotNull(result(Client.deleteAccount("zle-haslo", ClientIdentityProvider.IXLERA, null)))
        assertNull(result(Client.deleteAccount("Piotr456!", ClientIdentityProvider.IXLERA, null)))
        assertFalse(Client.isSignedIn())
        assertNull(SdkState.client("piotr.w@example.com"))
    }

    @Test
    fun tokensAreRenewedAndTheIdentityChangesAsCalled() {
        assertNull(result(Client.signIn("kasia@example.com", "Kasia123!")))
        awaitInApp()
        val token = data(Client.retrieveToken())!!
        // Before any renewal, the cached token and the freshly retrieved one carry the same raw
        // JWT.
        assertEquals(token.rawJwt, data(Client.getToken())?.rawJwt)
        assertNull(result(Client.refreshToken()))
        assertNotEquals(token.rawJwt, data(Client.retrieveToken())?.rawJwt)
        assertTrue(Client.isSignedIn())

        var ended: ClientSessionEndReason? = null
        Client.setOnClientStateChangeListener(object : OnClientStateChangeListener {
            override fun onClientSignedIn() {}
            override fun onClientSignedOut(reason: ClientSessionEndReason) { ended = reason }
        })
        val uuid = Client.getUuid()
        Client.destroySession()
        // Checked straight after the call, so the listener must have run before destroySession
        // returned.
        assertEquals(ClientSessionEndReason.SESSION_DESTROYED, ended)
        assertFalse(Client.isSignedIn())
        // Ending the session also gives the client a new uuid.
        assertNotEquals(uuid, Client.getUuid())

        Client.recognizeAnonymous("anonim@example.com", null, hashMapOf())
        Tracker.flush()
        // recognizeAnonymous is seen only through the client.recognized event carrying the email,
        // after the flush.
        assertTrue(AppRun.runUntil { "anonim@example.com" in server.sdkEventEmails("client.recognized") })

        val recognized = Client.getUuid()
        // Only requests after this mark are looked at, so traffic from earlier steps cannot
        // satisfy the order check.
        val mark = server.requests.size
        Client.changeApiKey("drugi-klucz")
        assertNotEquals(recognized, Client.getUuid())
        // The new identity is signed in anonymously before the next call goes out.
        assertNull(result(Client.updateAccount(UpdateAccountInformation())))
        assertEquals("drugi-klucz", SdkState.apiKeys.last())
        val after = server.requests.drop(mark)
        // indexOf gives -1 when the anonymous sign-in is missing, which falls outside the range;
        // for example, with after = [sign-in, POST info], 0 lies in 0 until 1 and passes.
        assertTrue(after.indexOf("POST sauth/v3/auth/login/client/anonymous") in 0 until after.lastIndexOf("POST v4/my-account/personal-information"))
    }

    @Test
    fun contentComesFromTheStubsDocumentsAndItsScreenViewIsTracked() {
        val document = data(Content.generateDocument("baner-zima"))!!
        // The document content comes back as an untyped map, so its fields are read by key.
        assertEquals("Zimowa wyprzedaż", (document.content as Map<*, *>)["title"])
        assertNull(data(Content.generateDocument("nie-ma-takiego")))

        val recommended = data(Content.generateDocument(DocumentApiQuery("polecane-dla-ciebie")))!!
        // The recommendation document lists one entry for each product the stub holds.
        assertEquals(server.products.size, ((recommended.content as Map<*, *>)["recommendations"] as List<*>).size)
        val recommendations = data(Content.getRecommendationsV2("polecane-dla-ciebie", RecommendationApiQuery().setParams(hashMapOf("limit" to 2))))!!
        // With limit 2, exactly two titles come back, in the stub's order.
        assertEquals(listOf("Sukienka midi w kwiaty", "Sukienka koktajlowa"), recommendations.data.map { it["title"] })

        val view = data(Content.generateScreenView("strona-glowna"))!!
        assertEquals("Strona główna", view.name)
        // Generating a screen view also sends a screen.content event under the current client's
        // uuid, which arrives asynchronously.
        assertTrue(AppRun.runUntil { server.sdkEventsOf(Client.getUuid()).any { it.first == "screen.content" } })
    }

    /** The value or the error that [call] on the SDK's PromotionRepository gives its subscriber. */
    private fun <T : Any> promotions(call: PromotionApi.() -> Observable<T>): Result<T> {
        // got stays null until one of the two subscriber callbacks wraps the value or the error in
        // a Result; T is non-null because Result.success needs a value.
        var got: Result<T>? = null
        // The receiver lambda picks the repository method, so each test names its call as if it
        // were a member.
        PromotionRepository.getInstance().call().subscribe({ got = Result.success(it) }, { got = Result.failure(it) })
        assertTrue(AppRun.runUntil { got != null })
        return got!!
    }

    @Test
    fun theClientsPromotionsAreActivatedAndDeactivatedOneAndInBatch() {
        // A lambda, so each call reads the stub's current states; a client with no states gives an
        // empty map.
        val states = { SdkState.promotionStates[Client.getUuid()].orEmpty() }
        val all = promotions { getPromotions(null, null, 10, 1, true, null) }.getOrThrow().items
        assertEquals(listOf("Zima -20%", "Darmowa dostawa", "Prezent urodzinowy", "Buty -15%"), all.map { it.name })
        // The test reads the third and fourth arguments as page size and page number: page 2 of
        // size 2 gives the third and fourth promotions.
        assertEquals(all.drop(2).map { it.uuid }, promotions { getPromotions(null, null, 2, 2, true, null) }.getOrThrow().items.map { it.uuid })

        assertTrue(promotions { activatePromotion(all[0].uuid, null) }.isSuccess)
        assertEquals("ACTIVE", states()[all[0].uuid])
        assertEquals("ACTIVE", promotions { getPromotionById(all[0].uuid) }.getOrThrow().item.status)
        assertTrue(promotions { deactivatePromotion(all[0].uuid, null) }.isSuccess)
        assertEquals("INACTIVE", states()[all[0].uuid])

        val two = all.drop(2).map { PromotionIdentifier(it.uuid) }
        assertTrue(promotions { activatePromotions(two) }.isSuccess)
        // Filtering by ACTIVE gives exactly the two, which also shows that the first promotion's
        // earlier deactivation held.
        assertEquals(two.map { it.uuid }, promotions { getPromotions("ACTIVE", null, 10, 1, true, null) }.getOrThrow().items.map { it.uuid })
        assertTrue(promotions { deactivatePromotions(two) }.isSuccess)
        assertEquals(listOf("INACTIVE", "INACTIVE"), two.map { states()[it.uuid] })
    }

    @Test
    fun vouchersAreAssignedByPromotionOrCodeAndListed() {
        val zima = promotions { getPromotionByCode("ZIMA20") }.getOrThrow().item
        assertEquals("Zima -20%", zima.name)
        val code = promotions { assignVoucher(zima.uuid, "") }.getOrThrow().code
        // Assigning the same promotion again gives the code already assigned, not a new one.
        assertEquals(code, promotions { assignVoucher(zima.uuid, "") }.getOrThrow().code)
        val byCode = promotions { assignVoucherByCode("BUTY15", "") }.getOrThrow().code
        assertTrue(byCode.startsWith("BUTY-"))
        // The client's voucher list holds both codes, whichever way each was assigned.
        assertTrue(promotions { getVoucherCodes() }.getOrThrow().codes.containsAll(listOf(code, byCode)))
    }

    @Test
    fun anUnknownPromotionOrCodeIsRefused() {
        // Each refusal reaches the subscriber's error callback and so comes back as a failed
        // Result.
        assertTrue(promotions { getPromotionByCode("NIE-MA") }.isFailure)
        assertTrue(promotions { assignVoucherByCode("NIE-MA", "") }.isFailure)
        assertTrue(promotions { activatePromotions(listOf(PromotionIdentifier("nie-ma"))) }.isFailure)
    }

    @Test
    fun doNotTrackStopsTheEventsAndTakesTheDeviceOffPushTillItIsSwitchedOff() {
        assertNull(result(Client.registerForPush("fcm-token-dnt", true)))
        // Registering for push makes the stub hold a device whose registrationId is the given
        // token.
        assertTrue(SdkState.devices.values.any { it["registrationId"] == "fcm-token-dnt" })
        val uuid = Client.getUuid()
        Ixlera.settings.sdk.setDoNotTrack(true)
        val untracked = try {
            // Turning do-not-track on both gives the client a new uuid and takes its device off
            // the stub.
            assertTrue(AppRun.runUntil { Client.getUuid() != uuid && SdkState.devices.values.none { it["registrationId"] == "fcm-token-dnt" } })
            Tracker.send(CustomEvent("dnt.on", "Do not track"))
            Tracker.flush()
            Client.getUuid()
        } finally {
            // Switched off in finally, so a failed wait cannot leave later steps or tests
            // untracked.
            Ixlera.settings.sdk.setDoNotTrack(false)
        }
        Tracker.send(CustomEvent("dnt.off", "Tracked"))
        Tracker.flush()
        assertTrue(AppRun.runUntil { server.sdkEventsOf(Client.getUuid()).any { it.first == "dnt.off" } })
        // Checked only after the later event has arrived, which gives the earlier flush time to
        // send anything it would have sent.
        assertTrue(server.sdkEventsOf(untracked).none { it.first == "dnt.on" })
    }

    @Test
    fun aNewApiKeyIsCheckedAndARefusedOneSignsTheClientOut() {
        var ended: ClientSessionEndReason? = null
        Client.setOnClientStateChangeListener(object : OnClientStateChangeListener {
            override fun onClientSignedIn() {}
            override fun onClientSignedOut(reason: ClientSessionEndReason) { ended = reason }
        })
        // Counts the by-token sign-in checks the server has seen; a key change is expected to add
        // exactly one.
        val checks = { server.requests.count { it == "POST sauth/v3/auth/login/client/by-token" } }
        val before = checks()
        val known = server.sdkClients.keys.toSet()
        Client.changeApiKey("drugi-klucz")
        assertTrue(AppRun.runUntil { checks() == before + 1 })
        // Pumps the app for a second and ignores the false result, giving a late sign-out time to
        // surface before ended is checked.
        AppRun.runUntil(1000) { false }
        assertNull(ended)
        // The new key's client has one uuid: the one its anonymous sign-in carried, under which its events come back.
        assertTrue(Client.getUuid() in server.sdkClients.keys - known)
        Tracker.send(CustomEvent("key.changed", "Nowy klucz"))
        Tracker.flush()
        assertTrue(AppRun.runUntil { data(Client.getEvents(ClientEventsQuery().apply { actions = listOf("key.changed") }))?.size == 1 })

        assertNull(result(Client.signIn("kasia@example.com", "Kasia123!")))
        Client.changeApiKey("zly-klucz")
        assertTrue(AppRun.runUntil { ended == ClientSessionEndReason.SYSTEM_SIGN_OUT })
        assertFalse(Client.isSignedIn())
        // Each key change, the refused one included, made one more check.
        assertEquals(before + 2, checks())

        // The refused key's failed session request is not kept: with a good key, the account is asked for and given.
        assertNull(data(Client.getAccount()))
        Client.changeApiKey("drugi-klucz")
        // Counted after the good key is back, so exactly one new GET shows that the account was
        // asked for again.
        val asked = server.requests.count { it == "GET v4/my-account/personal-information" }
        assertNotNull(data(Client.getAccount()))
        assertEquals(asked + 1, server.requests.count { it == "GET v4/my-account/personal-information" })
    }

    @Test
    fun thePeriodicJobHasTheAppRegisterMessagingsTokenAgain() {
        // The start's own token requests end first (none is kept yet), so only the job can register the kept one.
        val start = com.google.firebase.messaging.FirebaseMessaging.getInstance().token
        // Waits until the start's own token request is over, so it cannot register the token kept
        // next.
        assertTrue(AppRun.runUntil { start.isComplete })
        AppRun.keepFcmToken("fcm-token-again")
        AppRun.runUntil(1000) { false }
        // After a second of pumping, no device carries the kept token: nothing so far has
        // registered it.
        assertTrue(SdkState.devices.values.none { it["registrationId"] == "fcm-token-again" })
        // The SDK's periodic job (FirebaseTokenRefresherWorker), run as WorkManager runs it.
        val app = RuntimeEnvironment.getApplication()
        val work = androidx.work.impl.WorkManagerImpl.getInstance(app)
        // The worker's parameters are built from the WorkManager instance's own configuration,
        // executors and database, with empty input and no tags, so doWork can be called directly.
        val params = androidx.work.WorkerParameters(java.util.UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(),
            androidx.work.WorkerParameters.RuntimeExtras(), 0, 0, work.configuration.executor, work.workTaskExecutor, work.configuration.workerFactory,
            androidx.work.impl.utils.WorkProgressUpdater(work.workDatabase, work.workTaskExecutor),
            androidx.work.impl.utils.WorkForegroundUpdater(work.workDatabase, work.processor, work.workTaskExecutor))
        // doWork runs on the test thread; the registration it starts is asynchronous, so the stub
        // is polled below.
        com.ixlera.sdk.event.worker.FirebaseTokenRefresherWorker(app, params).doWork()
        assertTrue(AppRun.runUntil { SdkState.devices.values.any { it["registrationId"] == "fcm-token-again" } })
        // Messaging keeps its token store in a static field: the next test's app starts without the token.
        Class.forName("com.google.firebase.messaging.FirebaseMessaging").getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
    }
}
