/*
 * Drives the order list, order details, order cancelling, replacement info, buy-again and product
 * review screens through MainActivity under Robolectric against the shared stub server. launch
 * signs in, opens a deep link and keeps the activity's controller in a field, so a test can
 * rebuild the activity with AppRun.rebuilt to simulate a rotation. Tests poll with AppRun.runUntil
 * for fragments, visible texts and server requests. They then check what the server recorded, such
 * as cancel requests, cart contents and review posts. stopApp only stops the app, so the buy-again
 * test empties the server cart itself both before and after it runs.
 */
package com.zenvalix.new_design.ui.myOrders

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.EditText
import android.widget.RatingBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvalix.fragment.orders.AddProductReviewFragment
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ReplacementInfoUri
import com.zenvalix.new_design.ui.cart.CartFragment
import com.zenvalix.new_design.ui.orderDetails.buy_again.BuyAgainBottomSheetDialog
import com.zenvalix.new_design.ui.product.ProductCardFragment
import com.zenvalix.new_design.ui.product.opinion.ProductOpinionFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.zenvalix.AppRun
import com.zenvalix.AppRun.tapShown
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.fragment.ReplacementInfoFragment
import com.zenvalix.fragment.orders.bottomsheet.CancelOrderBottomSheetDialog
import com.zenvalix.new_design.ui.orderDetails.OrderDetailsFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.stub.RunningServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(StubServerRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrdersTest {

    private val server = RunningServer.server
    /**
     * Set by each launch and overwritten by the next one; it stays null until a test launches, so
     * the `controller!!` uses below rely on a launch coming first.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun stopApp() {
        // Unlike server state, nothing on the server is reset here.
        AppRun.stopApp()
    }

    /** Starts the app signed in as [email], at [link]. */
    private fun launch(email: String, password: String, link: String): MainActivity {
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        assertTrue(AppRun.signIn(email, password))
        // setup() takes the activity through create, start and resume with the deep link already
        // in its intent; the controller is kept for later rebuilds.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        return controller!!.get()
    }

    /**
     * The fragment currently in the main container; null until the first one is added.
     */
    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Waits for the list's [orders] and opens the first one's details; gives the list's lookup. */
    private fun MainActivity.openFirstOrder(orders: Int): () -> RecyclerView? {
        // A lambda, so each call finds the list again in the current activity; returned so the
        // caller can check the list after coming back from the details.
        val list = { findViewById<RecyclerView>(R.id.rv_orders) }
        // Waits until the adapter holds exactly [orders] items and at least one row is laid out,
        // so row 0 exists before it is clicked.
        assertTrue(AppRun.runUntil { list()?.adapter?.itemCount == orders && list()!!.childCount > 0 })
        // The first row is the order the list shows first, which the tests later check by its
        // number.
        list()!!.getChildAt(0).findViewById<View>(R.id.show_details_button).performClick()
        return list
    }

    @Test
    fun myOrdersListsTheSignedInUsersOrdersOnly() {
        val activity = launch("anna@example.com", "haslo123", "pl.zenvalix://my_orders")
        // This account has three orders on the server; the fourth order, 50410, belongs to another
        // account.
        assertTrue(AppRun.runUntil { activity.shown() is OrdersFragment })
        val list = activity.findViewById<RecyclerView>(R.id.rv_orders)
        assertTrue(AppRun.runUntil { list.adapter?.itemCount == 3 })
        // Each position is scrolled into view and then waited on with a condition that never
        // holds, so the full 500 wait passes and layout settles; the visible texts after each
        // scroll are then merged.
        val texts = (0 until 3).flatMap { list.scrollToPosition(it); AppRun.runUntil(500) { false }; AppRun.visibleTexts(activity) }
        // All three order numbers, their statuses and a product name must appear, and the other
        // account's order 50410 must not.
        assertTrue(texts.toString(), texts.containsAll(listOf("50231", "50388", "49870", "Wysłane", "Anulowane", "Botki na obcasie")) && "50410" !in texts)
        // Someone else's order, opened by its link, is refused in the shop's words.
        val other = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("pl.zenvalix://order_details?id=50410"))).setup().get()
        // This second activity shares the signed-in session; opening the other account's order by
        // its link shows the not-found message.
        assertTrue(AppRun.visibleTexts(other).toString(), AppRun.runUntil { "Nie znaleziono zamówienia." in AppRun.visibleTexts(other) })
    }

    @Test
    fun anOrdersDetailsShowItsLinesStepsDeliveryAndPayment() {
        // This account has two orders; the first one in the list is 50410.
        val activity = launch("jan@example.com", "tajne456", "pl.zenvalix://orders")
        activity.openFirstOrder(orders = 2)
        assertTrue(AppRun.runUntil { activity.shown() is OrderDetailsFragment })
        // The delivery text can be slow to arrive, so it gets a 5000 wait. The failure message is
        // the wait's result followed by the visible texts.
        assertTrue(AppRun.runUntil(5000) { "Kurier DPD" in AppRun.visibleTexts(activity) }.toString() + AppRun.visibleTexts(activity), "Kurier DPD" in AppRun.visibleTexts(activity))
        val texts = AppRun.visibleTexts(activity)
        // The number, the status, the payment method and the step names must all be visible.
        assertTrue(texts.toString(), listOf("50410", "W realizacji", "Za pobraniem", "Przyjęte", "Dostarczone").all { it in texts })
        // This order offers no cancel button.
        assertFalse(activity.findViewById<View>(R.id.cancel_order_button).isShown)
    }

    /**
     * The sheet is found by its type; null means no sheet, or a sheet without a view, and tests
     * use that to tell it has closed.
     */
    private fun MainActivity.cancelSheet() = supportFragmentManager.fragments.filterIsInstance<CancelOrderBottomSheetDialog>().firstOrNull()?.view

    /** Taps the cancel button of the shown [order] and waits for the sheet's reasons. */
    private fun MainActivity.openCancelSheet(order: String): View {
        // The click happens only once the order number is visible and AppRun.withinWindow accepts
        // the cancel button.
        assertTrue(AppRun.runUntil { order in AppRun.visibleTexts(this) && AppRun.withinWindow(findViewById(R.id.cancel_order_button)) })
        findViewById<View>(R.id.cancel_order_button).performClick()
        // The sheet's list must lay out exactly four reasons before it is returned.
        assertTrue(AppRun.runUntil { (cancelSheet()?.findViewById<RecyclerView>(R.id.recyclerview)?.childCount ?: 0) == 4 })
        return cancelSheet()!!
    }

    /**
     * Picks reason [row] by clicking its radio button; the row must already be laid out.
     */
    private fun View.reason(row: Int) = findViewById<RecyclerView>(R.id.recyclerview).getChildAt(row).findViewById<View>(R.id.radio_button).performClick()

    @Test
    fun cancellingANewOrderWithAReasonShowsItCancelledOnTheList() {
        val activity = launch("anna@example.com", "haslo123", "pl.zenvalix://my_orders")
        // The first order in this account's list is 50388, which can still be cancelled.
        val list = activity.openFirstOrder(orders = 3)
        // Reason 0 is picked, and the save button must carry the cancel-order label.
        val save = activity.openCancelSheet("50388").apply { reason(0) }.findViewById<TextView>(R.id.save_button)
        assertEquals(activity.getString(R.string.orders_cancel_order), save.text.toString())
        save.tapShown()
        // Waits both for the server to receive the resignation-reason POST for 50388 and for the
        // sheet to close.
        assertTrue(AppRun.runUntil { server.requests.contains("POST orders/resignation-reason/50388.json") && activity.cancelSheet() == null })
        // The details are left for the list, which reloads.
        assertTrue(AppRun.runUntil { activity.shown() is OrdersFragment && list()?.getChildAt(0)?.findViewById<TextView>(R.id.status_value)?.text.toString() == "Anulowane" })
        // After the reload the list still shows the cancelled order's number.
        assertTrue(AppRun.visibleTexts(activity).contains("50388"))
    }

    @Test
    fun anOtherReasonNeedsItsText() {
        // The third account opens its own order 50415 straight from a link.
        val next = launch("ola@example.com", "sekret789", "pl.zenvalix://order_details?id=50415")
        // Reason 3 is the last of the four, the one that needs its own text.
        val sheet = next.openCancelSheet("50415").apply { reason(3) }
        val save = sheet.findViewById<View>(R.id.save_button)
        // With that reason and no text, save becomes disabled.
        assertTrue(AppRun.runUntil { !save.isEnabled })
        sheet.findViewById<TextInputEditText>(R.id.reason_input).setText("Pomyłka w rozmiarze")
        // Typing enables save at once, so this is checked without waiting.
        assertTrue(save.isEnabled)
        // After a rotation the sheet, whose calls went with the old screen, is closed and the order shows.
        val rotated = AppRun.rebuilt(controller!!).get()
        // After the rebuild the sheet is gone and the order's details show again.
        assertTrue(AppRun.runUntil { rotated.cancelSheet() == null && "50415" in AppRun.visibleTexts(rotated) })
    }

    @Test
    fun replacementInfoShowsTheLinksTitleStepsAndTextsAndNoneThatTheLinkLacks() {
        // The JSON array is URI-encoded so it travels as one query parameter; contentSecond below
        // is an encoded empty array.
        val first = Uri.encode("""[{"label": "Wymienisz rozmiar bez opłat."}]""")
        val activity = launch("jan@example.com", "tajne456",
            "pl.zenvalix://replacement_info?title=Wymiana&contentList=Wybierz%20produkt,Wybierz%20rozmiar&contentFirst=$first&contentSecond=%5B%5D")
        // The steps come from the comma-separated contentList, so the second step's text shows
        // that the list was split.
        assertTrue(AppRun.runUntil { activity.shown() is ReplacementInfoFragment && "Wybierz rozmiar" in AppRun.visibleTexts(activity) })
        assertTrue(AppRun.visibleTexts(activity).containsAll(listOf("Wymiana", "Wybierz produkt", "Wymienisz rozmiar bez opłat.")))
        // The app's link to the same info without a title and steps shows neither.
        val shown = activity.shown() as ReplacementInfoFragment
        // The link is rebuilt with a null title and null steps, reusing both contents from the
        // shown fragment's parsed data.
        NavHelper.deeplinkUri(ReplacementInfoUri(null, shown.data!!.contentFirst, null, shown.data!!.contentSecond)).sendEvent()
        // Waits for a new fragment instance, not the old one, with its view created.
        assertTrue(AppRun.runUntil { activity.shown().let { it is ReplacementInfoFragment && it !== shown && it.view != null } })
        // A fixed 500 wait, so the new screen has finished binding before its texts are read.
        AppRun.runUntil(500) { false }
        // The content must show, and a missing title must not be rendered as the word "null".
        assertTrue(AppRun.visibleTexts(activity).toString(), "Wymienisz rozmiar bez opłat." in AppRun.visibleTexts(activity) && "null" !in AppRun.visibleTexts(activity))
        // A rotation keeps what the link gave.
        val rotated = AppRun.rebuilt(controller!!).get()
        // After the rebuild the content is still shown, so it is kept from the link data.
        assertTrue(AppRun.runUntil { "Wymienisz rozmiar bez opłat." in AppRun.visibleTexts(rotated) })
    }

    @Test
    fun buyingACancelledOrderAgainPutsItsLinesInTheCartAndTheBadgeFollows() {
        val anna = server.accounts.user("anna@example.com")!!
        // The cart is emptied first so the exact comparison below sees only what buy-again adds.
        anna.cart.clear()
        // Order 49870 is the cancelled one and offers buy-again.
        val first = launch("anna@example.com", "haslo123", "pl.zenvalix://order_details?id=49870")
        assertTrue(AppRun.runUntil { first.findViewById<View>(R.id.buy_again_button)?.isShown == true })
        first.findViewById<View>(R.id.buy_again_button).performClick()
        // The sheet is found by its tag; having a view means it is really open.
        assertTrue(AppRun.runUntil { first.supportFragmentManager.findFragmentByTag(BuyAgainBottomSheetDialog.TAG)?.view != null })
        // After a rotation the sheet, whose calls went with the old screen, is closed; a tap opens it again.
        val activity = AppRun.rebuilt(controller!!).get()
        // After the rebuild no sheet with that tag is left.
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentByTag(BuyAgainBottomSheetDialog.TAG) == null })
        assertTrue(AppRun.runUntil { activity.findViewById<View>(R.id.buy_again_button)?.isShown == true })
        activity.findViewById<View>(R.id.buy_again_button).performClick()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(BuyAgainBottomSheetDialog.TAG)?.view }
        // This order has one product line, so the sheet lists exactly one row.
        assertTrue(AppRun.runUntil { sheet()?.findViewById<RecyclerView>(R.id.products_recycler_view)?.childCount == 1 })
        assertTrue(sheet()!!.findViewById<TextView>(R.id.product_name).text.toString() == "Torebka listonoszka")
        val add = sheet()!!.findViewById<TextView>(R.id.add_to_basket_button_bottom)
        assertEquals(activity.getString(R.string.to_basket_button_label), add.text.toString())
        add.tapShown()
        // The server cart must hold exactly product 3011 with quantity 1 and nothing else.
        assertTrue(AppRun.runUntil { anna.cart == mapOf(3011L to 1) })
        // The snack bar's link opens the cart, whose lines the badge then counts.
        assertTrue(AppRun.runUntil { activity.findViewById<View>(R.id.restore_text_view)?.takeIf { it.isShown }?.performClick() != null })
        // getOrCreateBadge never returns null, so the badge's number can be polled even before the
        // cart screen is open.
        val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_menu).getOrCreateBadge(R.id.menu_cart)
        // After the cart opens, the badge counts its single line.
        assertTrue(AppRun.runUntil { activity.shown() is CartFragment && badge.number == 1 })
        // Empties the cart again, because stopApp leaves server state as it is.
        anna.cart.clear()
    }

    /**
     * Opens the review form for product 201 with the title and prices given in the link, and waits
     * until the title shows.
     */
    private fun reviewScreen() = launch("jan@example.com", "tajne456", "pl.zenvalix://add_productreview?productId=201&title=Botki%20na%20obcasie&price=329.9&originalPrice=329.9")
        .also { activity -> assertTrue(AppRun.runUntil { activity.shown() is AddProductReviewFragment && "Botki na obcasie" in AppRun.visibleTexts(activity) }) }

    @Test
    fun aReviewOfABoughtProductShowsAmongItsReviews() {
        val activity = reviewScreen()
        // The rating is set directly on the RatingBar, as the value a user would pick.
        activity.findViewById<RatingBar>(R.id.rb_send_app_opinion_rate).rating = 4f
        activity.findViewById<EditText>(R.id.et_review_description).setText("Ciepłe i wygodne.")
        activity.findViewById<View>(R.id.btn_add_opinion).performClick()
        // A successful send closes the form.
        assertTrue(AppRun.runUntil { activity.shown() !is AddProductReviewFragment })
        NavHelper.uri(Uri.parse("pl.zenvalix://product?id=201")).sendEvent()
        // The card counts the new review in its rating: (5 + 4 + 4) / 3.
        assertTrue(AppRun.runUntil { activity.shown() is ProductCardFragment && "4,3/5" in AppRun.visibleTexts(activity) })
        // Opens the product's review list from the product card.
        activity.shown()!!.requireView().findViewById<View>(R.id.clients_opinion_button).performClick()
        // The new review's text appears among the product's reviews.
        assertTrue(AppRun.runUntil { activity.shown() is ProductOpinionFragment && "Ciepłe i wygodne." in AppRun.visibleTexts(activity) })
    }

    @Test
    fun anEmptyReviewIsNotSent() {
        val activity = reviewScreen()
        // The POSTs for this product's reviews are counted before the tap, so any new send would
        // raise the count.
        val sent = server.requests.count { it == "POST products/201/reviews.json" }
        // Taps send with no rating and no text.
        activity.findViewById<View>(R.id.btn_add_opinion).performClick()
        // The form marks the description field with an error.
        assertTrue(AppRun.runUntil { activity.findViewById<EditText>(R.id.et_review_description).error != null })
        // The form stays open and no review POST is sent.
        assertTrue(activity.shown() is AddProductReviewFragment && server.requests.count { it == "POST products/201/reviews.json" } == sent)
    }
}
