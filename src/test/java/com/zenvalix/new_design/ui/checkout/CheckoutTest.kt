/*
 * Drives checkout from the cart to a finished order against the shared stub server under
 * Robolectric. Each test signs the stub account in, writes its cart on the server, opens the cart
 * screen by deep link and follows its checkout button into CheckoutActivityV2. It then chooses
 * delivery and payment on the summary and reads the placed order back from the stub. Payment tests
 * act as the browser themselves: they fetch the payment page over HTTP and pass the address a link
 * leads to into the web view's client. Every wait goes through AppRun.runUntil, whose boolean is
 * asserted so that a timeout fails the test.
 */
package com.zenvalix.new_design.ui.checkout

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.AppRun
import com.zenvalix.AppRun.tapShown
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.CheckoutActivityV2
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.fragment.checkout.PayUStatusFragment
import com.zenvalix.fragment.checkout.PaymentWebViewFragment
import com.zenvalix.new_design.ui.AddressesFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.view.TimerProgressBar
import com.zenvalix.stub.activeAddressId
import com.zenvalix.stub.keepOrders
import com.zenvalix.stub.orderCount
import com.zenvalix.stub.orderField
import com.zenvalix.stub.orderIds
import com.zenvalix.stub.orderLines
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The qualifiers fix the simulated screen at 411 by 891 dp, which decides how many rows are laid
 * out and so what can be found without scrolling.
 */
@RunWith(StubServerRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CheckoutTest {

    private val server = RunningServer.server
    /**
     * JUnit builds a new instance for each test method, so this is the stub's order count just
     * before this test's checkout.
     */
    private val ordersBefore = server.orderCount()

    /**
     * Teardown hands the stub the count taken before the test, restores the account under the same
     * server lock the tests use for account changes, and only then stops the app.
     */
    @After
    fun stopApp() {
        server.keepOrders(ordersBefore)
        synchronized(server) { server.accounts.user(ANNA)!!.restore() }
        AppRun.stopApp()
    }

    /** Signs Anna in with [lines] (size id to quantity) in her cart, taps the cart's checkout and opens the checkout it starts. */
    private fun checkout(vararg lines: Pair<Long, Int>): CheckoutActivityV2 {
        // Bumped before startup so that the app does not treat the run as its first launch.
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        assertTrue(AppRun.signIn(ANNA, "haslo123"))
        synchronized(server) {
            // The cart is cleared before it is filled, so no line from an earlier test stays; each
            // pair is a size id and its quantity.
            server.accounts.user(ANNA)!!.cart.run { clear(); putAll(lines) }
            // Inactive lines, a coupon and points are cleared so that the totals on the summary
            // come only from the lines given.
            server.cartState.run { inactive.clear(); coupon = null; points = 0 }
        }
        // setup() takes the activity through create, start and resume with the cart deep link as
        // its intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("pl.zenvalix://cart"))).setup().get()
        // One list row per cart line means the cart has loaded; this holds only while every row
        // fits on the screen, as with the one or two lines used here.
        assertTrue(AppRun.runUntil { main.findViewById<RecyclerView>(R.id.products_list)?.childCount == lines.size })
        main.findViewById<View>(R.id.go_to_checkout_button).tapShown()
        var started: Intent? = null
        // nextStartedActivity hands each recorded intent out once, so it is captured in also as
        // soon as it appears.
        assertTrue(AppRun.runUntil { shadowOf(main).nextStartedActivity?.also { started = it } != null })
        // Robolectric does not launch started activities itself, so the checkout is built from the
        // captured intent.
        return Robolectric.buildActivity(CheckoutActivityV2::class.java, started).setup().get()
    }

    /**
     * Matches a substring of any visible text, so "559,48 zł" is also found inside a longer label.
     */
    private fun CheckoutActivityV2.shows(text: String) = AppRun.runUntil { AppRun.visibleTexts(this).any { text in it } }

    /** Taps the row of [list] that shows [name], once shown. */
    private fun CheckoutActivityV2.tap(list: Int, name: String) {
        // Kept as a lambda so that each call reads the list's current children; a rebind between
        // the wait and the tap can replace the row's view.
        val row = { findViewById<RecyclerView>(list).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { name in texts(it) } } }
        assertTrue(name, AppRun.runUntil { row() != null })
        row()!!.tapShown()
    }

    /**
     * Unlike shows, this walks every TextView, whether shown or not, in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Chooses [delivery] and [payment] on the summary and confirms; gives the order the stub then holds. */
    private fun CheckoutActivityV2.placeOrder(delivery: String, payment: String, chooseDelivery: Boolean = true): Long {
        // The new order is the one that grows the id list; last() takes it to be the newest entry.
        val before = server.orderIds(ANNA)
        // Tests that already chose a pickup point on the map pass false so that the delivery row
        // is not tapped a second time.
        if (chooseDelivery) tap(R.id.shipmentRv, delivery)
        tap(R.id.paymentRV, payment)
        // Confirm becomes enabled only once a payment is chosen too, as
        // noOrderIsPlacedBeforeAPaymentIsChosen checks.
        assertTrue(AppRun.runUntil { findViewById<View>(R.id.confirmCheckout).isEnabled })
        findViewById<View>(R.id.confirmCheckout).tapShown()
        assertTrue(AppRun.runUntil { server.orderIds(ANNA).size > before.size })
        return server.orderIds(ANNA).last()
    }

    @Test
    fun theSummaryShowsTheCartAndAddressAndPlacesTheOrder() {
        val activity = checkout(1011L to 2, 3011L to 1)
        assertTrue(activity.shows("Sukienka midi w kwiaty"))
        assertTrue(activity.shows("Kwiatowa 12/3"))
        assertTrue(activity.shows("559,48 zł"))
        val id = activity.placeOrder("Kurier DPD", "Przelew tradycyjny")
        // The order must carry exactly the cart's lines: size 1011 twice and size 3011 once.
        assertEquals(mapOf(1011L to 2, 3011L to 1), server.orderLines(id))
        assertEquals("Kurier DPD", server.orderField(id, "shipment_type_name"))
        assertTrue(AppRun.runUntil { server.accounts.user(ANNA)!!.cart.isEmpty() })
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.fragments.lastOrNull() is ResultFragment })
    }

    @Test
    fun theAddressScreenMakesAnotherAddressTheDefaultOne() {
        val activity = checkout(1011L to 1)
        assertTrue(activity.shows("Kwiatowa 12/3"))
        activity.findViewById<View>(R.id.editAddress).tapShown()
        // Returns null once the addresses screen has been removed, which the wait below uses as
        // the sign that saving closed it.
        val screen = { activity.supportFragmentManager.fragments.filterIsInstance<AddressesFragment>().firstOrNull()?.view }
        val row = { screen()?.findViewById<RecyclerView>(R.id.addressesRV)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { "Długa 5" in texts(it) } } }
        assertTrue(AppRun.runUntil { row() != null })
        // The tap goes to the row's addressContainer, not to the row itself.
        row()!!.findViewById<View>(R.id.addressContainer).tapShown()
        screen()!!.findViewById<View>(R.id.save).tapShown()
        // Id 2 is the stub's id for the "Długa 5" address.
        assertTrue(AppRun.runUntil { screen() == null && server.activeAddressId(ANNA) == 2L })
        assertTrue(activity.shows("Długa 5"))
    }

    /** The map stand-in's view, whose children are the markers, once the map screen shows; before its search the map looks
     *  the pickup address up (Geocoder), which Robolectric leaves unanswered for 15 s. */
    private fun mapMarkers(activity: CheckoutActivityV2): () -> ViewGroup? = {
        activity.supportFragmentManager.fragments.filterIsInstance<CheckoutMapFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<SupportMapFragment>()?.firstOrNull()?.view as? ViewGroup
    }

    @Test
    fun aPickupPointChosenOnTheMapGoesIntoTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        // Location permissions and an enabled network provider let the map ask for the phone's
        // position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val activity = checkout(1013L to 1)
        activity.tap(R.id.shipmentRv, "Paczkomat InPost")
        val markers = mapMarkers(activity)
        assertTrue(AppRun.runUntil { markers() != null })
        // The phone's position comes in once the map has asked for it.
        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 52.2297; longitude = 21.0122 })
        // Two markers appear only after the simulated position arrives.
        assertTrue(AppRun.runUntil { markers()?.childCount == 2 })
        markers()!!.getChildAt(0).tapShown()
        assertTrue(activity.shows("Marszałkowska 10 00-590 Warszawa"))
        // selectedBtn confirms the marker's point, and the summary then shows its address in
        // another order.
        activity.findViewById<View>(R.id.selectedBtn).tapShown()
        assertTrue(activity.shows("00-590 Warszawa, Marszałkowska 10"))
        val id = activity.placeOrder("Paczkomat InPost", "Przelew tradycyjny", chooseDelivery = false)
        // The order stores the chosen point's code.
        assertEquals("WAW01M", server.orderField(id, "point"))
    }

    /** The payment page the checkout's web view opened, once open. */
    private fun CheckoutActivityV2.paymentPage(): WebView {
        // Re-read on each call because the web view exists only once the payment fragment is
        // shown.
        val web = { supportFragmentManager.fragments.filterIsInstance<PaymentWebViewFragment>().firstOrNull()?.view?.findViewById<WebView>(R.id.web_view_payu) }
        // A non-null last URL means the fragment has handed the web view its page.
        assertTrue(AppRun.runUntil { web()?.let { shadowOf(it).lastLoadedUrl } != null })
        return web()!!
    }

    /** What the browser does: opens the page's link [label] and tells the web view's client of the address it lands on. */
    private fun WebView.tapLink(label: String) {
        // Robolectric's web view loads nothing, so the page it was given is fetched here directly.
        val page = shadowOf(this).lastLoadedUrl.toHttpUrl()
        // Redirects are off so that a link's Location header, where a browser would land, can be
        // read.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val html = http.newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
        // The link is the anchor whose text is exactly label; its href is resolved against the
        // page, so relative links work, and !! fails the test when there is none.
        val link = page.resolve(Regex("href=\"([^\"]+)\">$label<").find(html)!!.groupValues[1])!!
        val landed = http.newCall(Request.Builder().url(link).build()).execute().use { link.resolve(it.header("Location")!!)!! }
        // Only the landing address reaches the client, as onPageStarted, which is where the
        // checkout watches for the payment's outcome.
        shadowOf(this).webViewClient.onPageStarted(this, landed.toString(), null)
    }

    @Test
    fun thePaymentPageIsServedAndItsCancelEndsInAFailedResult() {
        val activity = checkout(1012L to 1)
        val id = activity.placeOrder("Kurier DPD", "Płatność online PayU")
        val page = activity.paymentPage()
        assertTrue(shadowOf(page).lastLoadedUrl.endsWith("/payu/pay/$id"))
        page.tapLink("Anuluj")
        assertTrue(activity.shows("Płatność za zamówienie nr $id nie powiodła się"))
        assertEquals("cancelled", server.orderField(id, "payment"))
    }

    @Test
    fun aPaidPaymentIsCheckedUntilPaidAndTheOrderThanked() {
        val activity = checkout(1012L to 1)
        val id = activity.placeOrder("Kurier DPD", "Płatność online PayU")
        // The order stays pending until the page's pay link is followed.
        assertEquals("pending", server.orderField(id, "payment"))
        activity.paymentPage().tapLink("Zapłać")
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.fragments.any { it is PayUStatusFragment } })
        assertTrue(activity.shows("Dziękujemy za zamówienie nr $id"))
        assertEquals("paid", server.orderField(id, "payment"))
    }

    /** The PayU status screen's running timer, once shown. */
    private fun payUTimer(activity: CheckoutActivityV2): () -> CountDownTimer? = {
        activity.supportFragmentManager.fragments.filterIsInstance<PayUStatusFragment>().firstOrNull()?.view?.findViewById<TimerProgressBar>(R.id.progress)
            ?.let { TimerProgressBar::class.java.getDeclaredField("timer").apply { isAccessible = true }.get(it) as CountDownTimer? }
    }

    @Test
    fun aPaymentStillPendingWhenTheTimerEndsIsCancelled() {
        val activity = checkout(1012L to 1)
        val id = activity.placeOrder("Kurier DPD", "Płatność online PayU")
        val page = activity.paymentPage()
        // PayU sends the buyer back to the shop before the payment is booked.
        shadowOf(page).webViewClient.onPageStarted(page, shadowOf(page).lastLoadedUrl.toHttpUrl().resolve("/callback/ok?order=$id").toString(), null)
        val timer = payUTimer(activity)
        assertTrue(AppRun.runUntil { timer() != null })
        // Robolectric's CountDownTimer ends when told to: both steps of the fragment's timer end while a status check waits for its answer.
        synchronized(server) {
            // The lock is held from before the new status check is seen until both finishes are
            // done.
            val checks = server.requests.count { "payu/status" in it }
            assertTrue(AppRun.runUntil { server.requests.count { "payu/status" in it } > checks })
            // timer() is read again for each finish, so each call reaches whatever timer the
            // fragment holds at that moment.
            repeat(2) { shadowOf(timer()).invokeFinish() }
        }
        assertTrue(AppRun.runUntil { server.orderField(id, "payment") == "cancelled" })
        assertTrue(activity.shows("Płatność za zamówienie nr $id nie powiodła się"))
    }

    @Test
    fun theThankYouPageShowsTheOrdersNumberAndTotalAndThePurchaseIsLogged() {
        val activity = checkout(2012L to 1)
        val id = activity.placeOrder("Kurier DPD", "Za pobraniem")
        assertTrue(activity.shows("Dziękujemy za zamówienie nr $id"))
        // With cash on delivery the thank-you page shows the amount left to pay.
        assertTrue(activity.shows("Do zapłaty: 329,90 zł"))
        // The purchase event logged for analytics must carry the order id as its transaction_id.
        val purchase = FirebaseAnalytics.getInstance(activity).logged["purchase"]
        assertEquals(id.toString(), purchase?.getString("transaction_id"))
        // The order's lines carry their product code, and Facebook's purchase its profit.
        assertTrue(activity.shows("Kod produktu: 201"))
        // The last purchase event's second value is a BigDecimal, and it must be above zero.
        assertTrue((com.facebook.appevents.AppEventsLogger.events.last { it[0] == "fb_mobile_purchase" }[1] as java.math.BigDecimal).signum() > 0)
    }

    @Test
    fun noOrderIsPlacedBeforeAPaymentIsChosen() {
        val activity = checkout(2011L to 1)
        activity.tap(R.id.shipmentRv, "Kurier DPD")
        assertTrue(activity.shows("Przelew tradycyjny"))
        // With a delivery but no payment, confirm stays disabled, and the stub's order count is
        // unchanged.
        assertFalse(activity.findViewById<View>(R.id.confirmCheckout).isEnabled)
        assertEquals(ordersBefore, server.orderCount())
    }

    @Test
    fun aPositionKnownAsTheMapOpensIsSearchedAtOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // The position is set before checkout starts, so it is already known when the map opens.
        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 50.0614; longitude = 19.94 })
        val activity = checkout(1013L to 1)
        activity.tap(R.id.shipmentRv, "Paczkomat InPost")
        val markers = mapMarkers(activity)
        // 30 000 ms leaves room for the 15 s pickup address lookup that Robolectric never answers,
        // described for mapMarkers.
        assertTrue(AppRun.runUntil(30_000) { markers()?.childCount == 1 })
        markers()!!.getChildAt(0).tapShown()
        assertTrue(activity.shows("Szewska 4 31-009 Kraków"))
    }

    @Test
    fun aUpsPointIsSearchedByTheAddresssPostcodeAndGoesIntoTheOrder() {
        val activity = checkout(1013L to 1)
        activity.tap(R.id.shipmentRv, "Punkt UPS Access Point")
        val markers = mapMarkers(activity)
        // Anna's address is in 00-950: the UPS point of that area only.
        assertTrue(AppRun.runUntil(30_000) { markers()?.childCount == 1 })
        markers()!!.getChildAt(0).tapShown()
        assertTrue(activity.shows("Kwiatowa 2 Warszawa, 00-950"))
        activity.findViewById<View>(R.id.selectedBtn).tapShown()
        val id = activity.placeOrder("Punkt UPS Access Point", "Przelew tradycyjny", chooseDelivery = false)
        assertEquals("U-00950", server.orderField(id, "point"))
    }

    @Test
    fun aTimerEndingBetweenTwoStatusChecksCancelsThePayment() {
        val activity = checkout(1012L to 1)
        val id = activity.placeOrder("Kurier DPD", "Płatność online PayU")
        val page = activity.paymentPage()
        // The wait between two status checks runs on Rx's computation scheduler: here one that moves when told to.
        val waits = TestScheduler()
        // Set the first time the app asks for a computation scheduler, which marks that a wait has
        // been scheduled.
        val waiting = AtomicBoolean()
        RxJavaPlugins.setComputationSchedulerHandler { waiting.set(true); waits }
        try {
            shadowOf(page).webViewClient.onPageStarted(page, shadowOf(page).lastLoadedUrl.toHttpUrl().resolve("/callback/ok?order=$id").toString(), null)
            val timer = payUTimer(activity)
            // All three must hold before the timer is ended: the wait was asked for, a status
            // check went out, and the timer is running.
            assertTrue(AppRun.runUntil { waiting.get() && server.requests.any { "payu/status" in it } && timer() != null })
            repeat(2) { shadowOf(timer()).invokeFinish() }
            // The wait may be scheduled after the timer ends: time moves on until it has passed.
            assertTrue(AppRun.runUntil { waits.advanceTimeBy(1, TimeUnit.MINUTES); server.orderField(id, "payment") == "cancelled" })
            assertTrue(activity.shows("Płatność za zamówienie nr $id nie powiodła się"))
        } finally {
            // Cleared in finally so that later tests get the normal computation scheduler even
            // when an assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    private companion object {
        /**
         * The stub account's login, used for signing in and for every server lookup.
         */
        const val ANNA = "anna@example.com"
    }
}
