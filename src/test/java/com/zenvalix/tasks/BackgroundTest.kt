/*
 * Checks the app's tracking side effects while real screens are driven by deep links under
 * Robolectric: SDK events and warehouse calls that reach the stub, repeated recommendation
 * requests, Criteo events recorded by EventService, and TradeDoubler sales. launch raises the
 * launch count, waits for start-up, runs a hook and only then builds MainActivity, so whatever the
 * hook sets up is in place when the first screen loads. The app works asynchronously, so every
 * check polls with AppRun.runUntil. Carts, orders and Anna's account live on the server that the
 * whole class shares, so tests clear them first or restore them in finally; checkout() takes
 * Anna's one-item cart to a checkout that can be confirmed, for the two order tests.
 */
package com.zenvalix.tasks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tradedoubler.sdk.TradeDoublerSdk
import com.zenvalix.activity.CheckoutActivityV2
import com.zenvalix.criteo.events.BasketViewEvent
import com.zenvalix.criteo.events.DeeplinkEvent
import com.zenvalix.criteo.events.EventService
import com.zenvalix.criteo.events.HomeViewEvent
import com.zenvalix.criteo.events.TransactionConfirmationEvent
import com.zenvalix.stub.keepOrders
import com.zenvalix.stub.orderCount
import com.zenvalix.stub.orderIds
import java.net.URLDecoder
import org.robolectric.Shadows.shadowOf
import com.zenvalix.AppRun
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.navigation.NavHelper
import com.zenvalix.new_design.ui.cart.CartFragment
import com.zenvalix.new_design.ui.product.ProductCardFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.stub.liveState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric

@RunWith(StubServerRunner::class)
class BackgroundTest {

    /**
     * One server for the whole class; its carts, orders and warehouse log carry over from one test
     * to the next.
     */
    private val server = RunningServer.server
    private lateinit var activity: MainActivity

    @After
    fun stopApp() {
        // Runs after each test, pass or fail, so every launch starts from a stopped app.
        AppRun.stopApp()
    }

    /** Starts the app (not its first launch) with [link], after [before]. */
    private fun launch(link: String, before: () -> Unit = {}) {
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        // Runs after start-up but before the activity exists; checkout uses this to sign in and
        // set the cart before the cart screen loads.
        before()
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
    }

    /**
     * Tests a view before its children, so a matching group is returned rather than a matching
     * child inside it; gives null when nothing matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    /** The SDK's events that the stub received, as text. */
    private fun sdkEvents() = (server.sdkEvents as List<*>).map { it.toString() }

    @Test
    fun productViewAndAddToCartReachTheSdkAndTheWarehouse() {
        // Empties the stub's cart first, so nothing from an earlier test sits in it.
        server.cart.clear()
        launch("pl.zenvalix://product?id=101")
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProductCardFragment })
        val card = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        // The SDK event for the product view must name the id 101 from the link.
        assertTrue(AppRun.runUntil { sdkEvents().any { "product.view" in it && "101" in it } })

        var size: View? = null
        // Searches the card again on every poll until the size "36" is shown.
        assertTrue(AppRun.runUntil { size = find(card) { it is TextView && it.isShown && it.text.toString() == "36" }; size != null })
        // The size's text view may not be clickable itself, so this climbs to the nearest parent
        // that has a click listener.
        while (!size!!.hasOnClickListeners()) size = size!!.parent as View
        size!!.performClick()
        card.findViewById<View>(R.id.add_to_cart_button).performClick()
        assertTrue(AppRun.runUntil {
            // The size tapped as "36" arrives as size=S, and product 101 arrives by its EAN
            // 5901234101018 with its price.
            server.liveState.warehouseCalls.any { it.startsWith("product_add_to_cart?") && "size=S" in it && "product_id=5901234101018" in it && "item_price=199.99" in it }
        })
    }

    @Test
    fun signingInMakesTheCartAskForItsRecommendationsAgain() {
        launch("pl.zenvalix://cart")
        // Counts every recommendation request so far, so later growth shows the cart asked again.
        val asked = { server.requests.count { "recommendations/v2/recommend/campaigns/" in it } }
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is CartFragment && asked() > 0 })
        val before = asked()
        // The session's change invalidates the user's cached data (CacheEvents.User.State): the cart asks again.
        assertTrue(AppRun.signIn("ola@example.com", "sekret789"))
        // Opens the cart again by its link, which makes the screen load again after the sign-in.
        NavHelper.uri(Uri.parse("pl.zenvalix://cart")).sendEvent()
        assertTrue(AppRun.runUntil { asked() > before })
    }

    /** The warehouse calls of [kind] that the stub received, their query decoded. */
    private fun warehouse(kind: String) = server.liveState.warehouseCalls.filter { it.startsWith("$kind?") }.map { URLDecoder.decode(it, "UTF-8") }

    @Test
    fun aListingsProductsAndTheProductOpenedFromItReachTheWarehouse() {
        launch("pl.zenvalix://listing?categoryId=1&link=/sukienki")
        // The query is decoded first, so the listing's relative link /sukienki is matched as the
        // full shop URL, on page 1.
        assertTrue(AppRun.runUntil { warehouse("listing_product_update").any { "link=https://mobile.shop.example/sukienki&" in it && "page=1&" in it && "ean=5901234102015" in it && "price=249.0" in it } })
        var tile: View? = null
        assertTrue(AppRun.runUntil { tile = find(activity.findViewById(R.id.fragment_container)) { it is TextView && it.isShown && it.text.toString() == "Sukienka koktajlowa" }; tile != null })
        // Climbs from the title to the tile that holds the product's image list; tapping that list
        // opens the product.
        while (tile!!.findViewById<View>(R.id.product_image_recycler_view) == null) tile = tile!!.parent as View
        tile!!.findViewById<View>(R.id.product_image_recycler_view).performClick()
        // Opening the product sends product_seen with the same EAN and price as the listing.
        assertTrue(AppRun.runUntil { warehouse("product_seen").any { "product_id=5901234102015" in it && "item_price=249.0" in it } })
    }

    @Test
    fun theCartOpenedByALinkReachesCriteoWithItsProducts() {
        // Cleared so that Criteo events recorded by earlier tests cannot satisfy these checks.
        EventService.sent.clear()
        // The guest cart holds item 2012 twice; below, Criteo gets it as product "201" with
        // quantity 2.
        server.cart.run { clear(); put(2012L, 2) }
        launch("pl.zenvalix://cart")
        // single() also requires the basket event to carry exactly one product.
        assertTrue(AppRun.runUntil { EventService.sent.filterIsInstance<BasketViewEvent>().any { it.basketProducts.single().let { p -> p.productId == "201" && p.quantity == 2 } } })
        // Opening by link also sends a deep-link event with that same URL, and a home view event.
        assertTrue(EventService.sent.any { it is DeeplinkEvent && it.deeplinkLaunchUrl == "pl.zenvalix://cart" })
        assertTrue(EventService.sent.any { it is HomeViewEvent })
        server.cart.clear()
    }

    /** Anna's checkout, opened from her cart holding one pair of boots, with the courier and cash on delivery chosen. */
    private fun checkout(): CheckoutActivityV2 {
        launch("pl.zenvalix://cart") {
            assertTrue(AppRun.signIn("anna@example.com", "haslo123"))
            // Locked on the server object, as every edit of Anna's account here is, while the stub
            // may be handling the app's requests.
            synchronized(server) { server.accounts.user("anna@example.com")!!.cart.run { clear(); put(2012L, 1) } }
        }
        // One row in the products list means the cart loaded Anna's single item.
        assertTrue(AppRun.runUntil { activity.findViewById<RecyclerView>(R.id.products_list)?.childCount == 1 })
        activity.findViewById<View>(R.id.go_to_checkout_button).performClick()
        var started: Intent? = null
        // Robolectric records the checkout intent instead of starting it, so the test catches it
        // and builds the activity itself.
        assertTrue(AppRun.runUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null })
        val checkout = Robolectric.buildActivity(CheckoutActivityV2::class.java, started).setup().get()
        for ((list, name) in listOf(R.id.shipmentRv to "Kurier DPD", R.id.paymentRV to "Za pobraniem")) {
            // Looked up again on every poll, because the shipment and payment lists fill in
            // asynchronously.
            val row = { checkout.findViewById<RecyclerView>(list).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { r -> find(r) { it is TextView && it.text.toString() == name } != null } } }
            assertTrue(name, AppRun.runUntil { row() != null })
            row()!!.performClick()
        }
        // The confirm button turns enabled only once the choices are made.
        assertTrue(AppRun.runUntil { checkout.findViewById<View>(R.id.confirmCheckout).isEnabled })
        return checkout
    }

    @Test
    fun aPlacedOrderIsTrackedAsATradeDoublerSaleAndACriteoTransaction() {
        // Counted before the checkout, so only the order placed here is compared against it.
        val orders = server.orderCount()
        try {
            checkout().findViewById<View>(R.id.confirmCheckout).performClick()
            assertTrue(AppRun.runUntil { server.orderCount() > orders })
            // The newest of Anna's orders is the one just placed, and its id must match the sale
            // and the transaction.
            val id = server.orderIds("anna@example.com").last().toString()
            // The sale's value leaves out the delivery's cost.
            assertTrue(AppRun.runUntil { TradeDoublerSdk.getInstance().sales.any { it[1] == id && Math.abs(it[2] as Double - 329.9) < 0.01 && it[3] == "PLN" } })
            // The Criteo transaction carries the same id and the single product from the cart.
            assertTrue(EventService.sent.any { it is TransactionConfirmationEvent && it.transactionId == id && it.basketProducts?.size == 1 })
        } finally {
            // Runs even when an assertion fails, so later tests of the class find the order count
            // and Anna's account as they were before this test.
            server.keepOrders(orders)
            synchronized(server) { server.accounts.user("anna@example.com")!!.restore() }
        }
    }

    @Test
    fun anOrderTheShopRefusesTracksNoSale() {
        // Cleared so the check for no transaction event below only looks at events from this test.
        EventService.sent.clear()
        val orders = server.orderCount()
        try {
            val checkout = checkout()
            // The cart was emptied meanwhile (on another device): the shop refuses the order.
            synchronized(server) { server.accounts.user("anna@example.com")!!.cart.clear() }
            checkout.findViewById<View>(R.id.confirmCheckout).performClick()
            // A refused order closes the checkout, which hands back the shop's message in its
            // result intent.
            assertTrue(AppRun.runUntil { checkout.isFinishing })
            assertEquals("Koszyk jest pusty.", shadowOf(checkout).resultIntent.getStringExtra("checkout_message"))
            // The order count is unchanged, and no sale and no transaction event were recorded.
            assertEquals(orders, server.orderCount())
            assertTrue(TradeDoublerSdk.getInstance().sales.isEmpty())
            assertTrue(EventService.sent.none { it is TransactionConfirmationEvent })
        } finally {
            synchronized(server) { server.accounts.user("anna@example.com")!!.restore() }
        }
    }
}
