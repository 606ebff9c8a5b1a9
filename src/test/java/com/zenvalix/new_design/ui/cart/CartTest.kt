/*
 * Robolectric tests of the cart, promo code, loyalty points, wishlist and pay-later screens of
 * MainActivity against the stub server. open resets the stub's cart, wishlist, coupon, points and
 * inactive lines, optionally logs a user in, puts the requested lines, and then builds the
 * activity from a deep link. The activity's controller is kept in shown: rotations through
 * AppRun.rebuilt replace it, and stopApp tears down whichever controller is current. Tests tap
 * controls, then wait with AppRun.runUntil for both the screen (totals formatted by PriceHelper,
 * bottom sheets found by tag) and the stub's state.
 */
package com.zenvalix.new_design.ui.cart

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.AppRun
import com.zenvalix.AppRun.tapShown
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.fragment.CartLimitFragment
import com.zenvalix.fragment.OnlyLoyalFragment
import com.zenvalix.model.azaApi.user.Login
import com.zenvalix.new_design.ui.common.adapters.recommendations.RecommendationProductsAdapter
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.stub.stockOf
import com.zenvalix.util.helpers.PriceHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** On a phone-sized screen, as the start draws it: a control a test taps must lie within it. */
@RunWith(StubServerRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CartTest {

    /**
     * One stub server serves all tests; open resets the parts of it these tests read.
     */
    private val server = RunningServer.server
    /**
     * Null until open runs. Tests that rotate assign the rebuilt controller, so teardown reaches
     * the live activity.
     */
    private var shown: ActivityController<MainActivity>? = null

    /** The activity goes as on a device, so that it takes no navigation event of a later test. */
    @After
    fun stopApp() {
        // Safe calls skip teardown for a test that never called open.
        shown?.pause()?.stop()?.destroy()
        AppRun.stopApp()
    }

    /**
     * Puts [lines] (size id to quantity) in the stub's cart and [wished] on its wishlist, and opens [link];
     * as the user [signedIn], signed in through the app's login call, when given.
     */
    private fun open(link: String, vararg lines: Pair<Long, Int>, wished: List<Long> = emptyList(), signedIn: Login? = null): MainActivity {
        // The account is looked up before the reset; !! fails when the stub has no user with that
        // email.
        val user = signedIn?.let { server.accounts.user(it.email)!! }
        // The reset happens while holding the server's monitor, as one step for any code that also
        // locks on it.
        synchronized(server) {
            // listOfNotNull drops the user's cart when no one signs in, so only the anonymous cart
            // is cleared then.
            listOfNotNull(server.cart, user?.cart).forEach { it.clear() }
            server.cartState.inactive.clear()
            server.cartState.coupon = null
            server.cartState.points = 0
            server.wishlist.clear()
            server.wishlist += wished
        }
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        // blockingGet waits for the login call, so the session exists before lines are put and the
        // activity is built.
        signedIn?.let { get<UserRepository>(UserRepository::class.java).loginUser(it).blockingGet() }
        // The lines go into the signed-in user's cart when there is one, otherwise into the
        // anonymous cart.
        synchronized(server) { (user?.cart ?: server.cart).putAll(lines) }
        shown = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        return shown!!.get()
    }

    /**
     * The expected total is passed as a double and formatted the same way as the app does, so
     * 529.89 is compared as the app prints it.
     */
    private fun MainActivity.totalIs(total: Double) =
        AppRun.runUntil { findViewById<TextView>(R.id.amount_value).text == PriceHelper.getPriceTextForCart(total) }

    /**
     * Matches a substring of any visible text, so a price inside a longer label also counts.
     */
    private fun MainActivity.shows(text: String) = AppRun.runUntil { AppRun.visibleTexts(this).any { text in it } }

    /** The row of the cart's product list that shows [name], once shown. */
    private fun MainActivity.line(name: String): View {
        // Only attached rows that are shown are searched, and the list is not scrolled.
        val list = findViewById<RecyclerView>(R.id.products_list)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> row.isShown && name in texts(row) } }
        assertTrue(name, AppRun.runUntil { row() != null })
        return row()!!
    }

    /** The view of the shown dialog fragment [tag] (a bottom sheet). */
    private fun MainActivity.sheet(tag: String): View {
        // Waits on the fragment's view, since a bottom sheet is added and inflated after the tap.
        assertTrue(tag, AppRun.runUntil { supportFragmentManager.findFragmentByTag(tag)?.view != null })
        return supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /** Row [position] of [list], scrolled to it first. */
    private fun row(list: RecyclerView, position: Int): View {
        // Off-screen rows have no view holder until the list lays out after the scroll.
        list.scrollToPosition(position)
        assertTrue(AppRun.runUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger's drag from low on [view] to its top, as a user swipes a page on. */
    private fun swipeUp(view: View) {
        // Event times step 50 ms from now. Down at 90% of the height, moves to 50% and 10%, and up
        // at 10%: an upward drag of 80% of the height at the horizontal centre.
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.1f, MotionEvent.ACTION_UP to 0.1f)
            .forEachIndexed { i, (action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50L, action, view.width / 2f, view.height * y, 0)) }
        // The condition never holds, so this only runs the app for the whole timeout to let the
        // scroll settle; the false result is ignored.
        AppRun.runUntil(1_000) { false }
    }

    /**
     * Unlike visibleTexts, this includes hidden views too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun cartShowsTheStubsLinesAndChangesThem() {
        val activity = open("pl.zenvalix://cart", 1011L to 1, 2011L to 1)
        activity.line("Botki na obcasie")
        assertTrue(activity.totalIs(529.89))
        assertTrue(activity.shows("Sukienka koktajlowa"))

        activity.line("Sukienka midi w kwiaty").findViewById<View>(R.id.add_button).tapShown()
        // A second unit of 1011 raises the total to 729.88, a rise of 199.99, the price of one
        // dress.
        assertTrue(AppRun.runUntil { server.cart[1011L] == 2 })
        assertTrue(activity.totalIs(729.88))

        activity.line("Sukienka midi w kwiaty").findViewById<View>(R.id.size).performClick()
        val sizes = activity.sheet("SelectProductSizeBottomSheet")
        row(sizes.findViewById(R.id.product_size_list), 1).tapShown()
        val change = sizes.findViewById<TextView>(R.id.change_size_button)
        assertEquals(activity.getString(R.string.cart_change_size), change.text)
        change.tapShown()
        assertTrue(AppRun.runUntil { server.cart[1012L] == 2 && 1011L !in server.cart })

        activity.line("Botki na obcasie").findViewById<View>(R.id.remove_button).performClick()
        assertTrue(AppRun.runUntil { 2011L !in server.cart })
        assertTrue(activity.shows(activity.getString(R.string.remove_product)))
    }

    @Test
    fun shippingIsFreeAboveTheStubsThreshold() {
        val activity = open("pl.zenvalix://cart", 3011L to 1)
        // One bag costs less than the free-shipping threshold, so a shipping price is shown and
        // the free label is hidden.
        assertTrue(activity.shows("14,99 zł"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.delivery_free_label).visibility)

        // A second bag crosses the threshold: free delivery shows and the price label is hidden.
        activity.line("Torebka listonoszka").findViewById<View>(R.id.add_button).performClick()
        assertTrue(activity.shows(activity.getString(R.string.free_delivery)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.delivery_value_label).visibility)
    }

    @Test
    fun moreThanTheStockShowsTheApisMessage() {
        val stock = server.stockOf(1011L)
        val activity = open("pl.zenvalix://cart", 1011L to stock)
        activity.line("Sukienka midi w kwiaty").findViewById<View>(R.id.add_button).tapShown()
        assertTrue(activity.shows("Nie mamy więcej sztuk tego produktu."))
        // The stub's quantity stays at the stock count after the refused add.
        assertEquals(stock, server.cart[1011L])
    }

    @Test
    fun promoCodeTakesItsDiscountOffAndGoesAgain() {
        val activity = open("pl.zenvalix://cart", 1011L to 1)
        activity.line("Sukienka midi w kwiaty")
        activity.findViewById<View>(R.id.promo_code_button).tapShown()
        enterPromoCode(activity, "lato10")
        // The code is typed in lower case, and the stub holds it in upper case.
        assertTrue(AppRun.runUntil { server.cartState.coupon == "LATO10" })
        assertTrue(activity.shows("-20,00 zł"))
        // 10% off one 199.99 dress: a 20,00 zł discount, with the total compared through the same
        // formatting.
        assertTrue(activity.totalIs(199.99 * 0.9))

        // Tapping the active code removes it, and the total returns to the full price.
        activity.findViewById<View>(R.id.promo_code_activated_content).performClick()
        assertTrue(AppRun.runUntil { server.cartState.coupon == null })
        assertTrue(activity.totalIs(199.99))
    }

    @Test
    fun promoCodeSheetWantsACodeAndShowsTheApisRefusal() {
        val activity = open("pl.zenvalix://cart", 1011L to 1)
        activity.line("Sukienka midi w kwiaty")
        activity.findViewById<View>(R.id.promo_code_button).tapShown()
        val sheet = activity.sheet("PromoCodeBottomSheet")
        // Saving is disabled while the field is empty.
        assertFalse(sheet.findViewById<View>(R.id.save_button).isEnabled)

        enterPromoCode(activity, "ZIMA99")
        val field = sheet.findViewById<TextInputLayout>(R.id.promo_code_input_layout)
        assertTrue(AppRun.runUntil { field.error == "Nie ma takiego kodu rabatowego." })
        // An unknown code leaves the error on the field and sets no coupon in the stub.
        assertNull(server.cartState.coupon)

        // After a rotation the sheet, whose calls went with the old screen, is closed and the cart shows.
        shown = AppRun.rebuilt(shown!!)
        val rotated = shown!!.get()
        assertTrue(AppRun.runUntil { rotated.supportFragmentManager.findFragmentByTag("PromoCodeBottomSheet") == null })
        // The cart's line shows again after the rotation.
        rotated.line("Sukienka midi w kwiaty")
    }

    @Test
    fun membersOnlyCodeLeadsANonMemberToOnlyLoyal() {
        // This user is signed in, and the members-only code takes them to the OnlyLoyal screen
        // rather than applying the code.
        val activity = open("pl.zenvalix://cart", 1011L to 1, signedIn = Login("jan@example.com", "tajne456"))
        activity.line("Sukienka midi w kwiaty")
        activity.findViewById<View>(R.id.promo_code_button).tapShown()
        enterPromoCode(activity, "KLUB15")
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is OnlyLoyalFragment })
        assertTrue(activity.shows("KLUB15"))
        // The stub holds no coupon, though the screen still shows the code.
        assertNull(server.cartState.coupon)
        // A rotation keeps the code.
        shown = AppRun.rebuilt(shown!!)
        assertTrue(shown!!.get().shows("KLUB15"))
    }

    /**
     * Types the code and saves without waiting; each caller waits for its own outcome.
     */
    private fun enterPromoCode(activity: MainActivity, code: String) {
        val sheet = activity.sheet("PromoCodeBottomSheet")
        sheet.findViewById<EditText>(R.id.promo_code_input).setText(code)
        sheet.findViewById<View>(R.id.save_button).performClick()
    }

    @Test
    fun itemMenuMovesALineToTheWishlist() {
        val activity = open("pl.zenvalix://cart", 1011L to 1, 2011L to 1)
        activity.line("Sukienka midi w kwiaty").findViewById<View>(R.id.menu_button).performClick()
        activity.sheet("MenuForProductInCartBottomSheet").findViewById<View>(R.id.add_to_wish_list_button).performClick()
        // The snack bar is brief: it is looked for while the stub's state is awaited.
        val added = activity.getString(R.string.add_product_to_wishlist)
        // This local flag shadows the controller property, which is why the code below writes
        // this.shown.
        var shown = false
        assertTrue(AppRun.runUntil {
            // Once seen, the brief message stays counted even after it hides.
            shown = shown || AppRun.visibleTexts(activity).any { added in it }
            shown && 101L in server.wishlist && 1011L !in server.cart
        })
        val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_menu).getOrCreateBadge(R.id.menu_wishlist)
        // The wishlist badge must show and count 1.
        assertTrue(AppRun.runUntil { badge.isVisible && badge.number == 1 })

        activity.line("Botki na obcasie").findViewById<View>(R.id.menu_button).performClick()
        activity.sheet("MenuForProductInCartBottomSheet")
        // After a rotation the menu, whose calls went with the old screen, is closed; a tap opens it again.
        this.shown = AppRun.rebuilt(this.shown!!)
        val rotated = this.shown!!.get()
        assertTrue(AppRun.runUntil { rotated.supportFragmentManager.findFragmentByTag("MenuForProductInCartBottomSheet") == null })
        rotated.line("Botki na obcasie").findViewById<View>(R.id.menu_button).performClick()
        rotated.sheet("MenuForProductInCartBottomSheet").findViewById<View>(R.id.remove_button).performClick()
        // Removing from the reopened menu empties the cart, since the dress had already left it.
        assertTrue(AppRun.runUntil { server.cart.isEmpty() })
    }

    @Test
    fun emptyCartsRecommendationGoesToTheWishlist() {
        val activity = open("pl.zenvalix://cart")
        val list = activity.findViewById<RecyclerView>(R.id.recommended_products_list_empty_cart)
        // Taps the wishlist icon of the first recommendation shown by an empty cart.
        row(list, 0).findViewById<View>(R.id.wishlist_image).performClick()
        // The product's id is read from the adapter, so the test does not depend on which product
        // the stub recommends.
        val product = (list.adapter as RecommendationProductsAdapter).productList.first().id
        val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_menu).getOrCreateBadge(R.id.menu_wishlist)
        assertTrue(AppRun.runUntil { server.wishlist == setOf(product) && badge.number == 1 })
    }

    @Test
    fun bulkRemoveTakesTheLinesSwitchedOn() {
        val activity = open("pl.zenvalix://cart", 1011L to 1, 3011L to 1)
        activity.line("Torebka listonoszka").findViewById<View>(R.id.checkbox).performClick()
        assertTrue(AppRun.runUntil { 3011L in server.cartState.inactive })
        assertTrue(activity.totalIs(199.99))

        activity.findViewById<View>(R.id.check_products_view).findViewById<View>(R.id.remove_button).performClick()
        activity.sheet("CancelOrderBottomSheetDialog")
        // After a rotation the sheet, whose calls went with the old screen, is closed; a tap opens it again.
        shown = AppRun.rebuilt(shown!!)
        val rotated = shown!!.get()
        assertTrue(AppRun.runUntil { rotated.supportFragmentManager.findFragmentByTag("CancelOrderBottomSheetDialog") == null })
        rotated.line("Torebka listonoszka")
        rotated.findViewById<View>(R.id.check_products_view).findViewById<View>(R.id.remove_button).performClick()
        rotated.sheet("CancelOrderBottomSheetDialog").findViewById<View>(R.id.save_button).performClick()
        // Bulk removal takes the line still switched on, 1011, and leaves the switched-off 3011.
        assertTrue(AppRun.runUntil { server.cart.keys == setOf(3011L) })
    }

    @Test
    fun checkoutOverTheStubsLimitOpensCartLimit() {
        // Eleven units in all, which checkout must refuse as over the stub's limit.
        val activity = open("pl.zenvalix://cart", 1011L to 6, 3011L to 5)
        activity.line("Sukienka midi w kwiaty")
        activity.findViewById<View>(R.id.go_to_checkout_button).tapShown()
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is CartLimitFragment })
        assertTrue(activity.shows("Za dużo produktów"))

        // A rotation builds the screen again from what it kept.
        shown = AppRun.rebuilt(shown!!)
        val rotated = shown!!.get()
        // After the rebuild the cart limit screen is back in the container.
        assertTrue(AppRun.runUntil { rotated.supportFragmentManager.findFragmentById(R.id.fragment_container) is CartLimitFragment })
        assertTrue(rotated.shows("Za dużo produktów"))
    }

    @Test
    fun memberPaysWithPointsUpToTheBalance() {
        val activity = open("pl.zenvalix://cart", 1011L to 1, signedIn = Login("anna@example.com", "haslo123"))
        activity.line("Sukienka midi w kwiaty")
        val club = activity.findViewById<View>(R.id.zenvalix_club_button_info)
        assertTrue(AppRun.runUntil { club.isShown })
        club.performClick()
        val sheet = activity.sheet("UseB2bPointsBottomSheet")
        sheet.findViewById<EditText>(R.id.points_input).setText("1300")
        val save = sheet.findViewById<TextView>(R.id.save_button)
        assertEquals(activity.getString(R.string.cart_promo_code_save), save.text)
        save.tapShown()
        // 1300 exceeds this member's maximum of 1250, so the field shows the limit as its error.
        assertEquals("Maksymalna liczba punktów, których możesz użyć to 1250.", sheet.findViewById<TextInputLayout>(R.id.points_input_layout).error)

        sheet.findViewById<EditText>(R.id.points_input).setText("500")
        save.tapShown()
        assertTrue(AppRun.runUntil { server.cartState.points == 500 })
        // 500 points take 5.00 off the 199.99 line, giving 194.99, so 100 points are worth 1 zł
        // here.
        assertTrue(activity.totalIs(194.99))
        assertTrue(activity.shows("500 pkt"))

        // Tapping the active points returns the stub's points to 0 and the total to full price.
        activity.findViewById<View>(R.id.zenvalix_club_point_active).performClick()
        assertTrue(AppRun.runUntil { server.cartState.points == 0 })
        assertTrue(activity.totalIs(199.99))

        // After a rotation the sheet, whose call went with the old screen, is closed and the cart shows.
        club.performClick()
        // The sheet is opened again before the rotation, which must close it.
        activity.sheet("UseB2bPointsBottomSheet")
        shown = AppRun.rebuilt(shown!!)
        assertTrue(AppRun.runUntil { shown!!.get().supportFragmentManager.findFragmentByTag("UseB2bPointsBottomSheet") == null })
        shown!!.get().line("Sukienka midi w kwiaty")
    }

    @Test
    fun payPoInfoShowsTheStubsText() {
        val activity = open("pl.zenvalix://pay_po_info")
        // The pay-later info screen shows the stub's heading text.
        assertTrue(activity.shows("Kup teraz, zapłać za 30 dni"))
    }

    @Test
    fun wishlistShowsItsProductsRemovesOneAndAddsOneToTheCart() {
        // Four wished products give a badge count of 4.
        val activity = open("pl.zenvalix://wishlist", wished = listOf(101L, 201L, 102L, 301L))
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_menu)
        // Once the splash has gone, the bottom menu shows, and the last product runs past it: a finger's swipe up
        // the page brings all of it in, and it is removed.
        assertTrue(AppRun.runUntil { menu.isShown && menu.getOrCreateBadge(R.id.menu_wishlist).number == 4 })
        // Row 3 is the last product, partly covered while the bottom menu shows.
        val last = row(activity.findViewById(R.id.wishlist_recycler), 3)
        val whollyShown = { Rect().let { last.getGlobalVisibleRect(it) && it.height() == last.height } }
        assertFalse(whollyShown())
        swipeUp(activity.findViewById(R.id.scroll))
        assertTrue(whollyShown())
        last.findViewById<View>(R.id.trash_button).tapShown()
        // Removing it leaves the first three ids, and the badge drops to 3.
        assertTrue(AppRun.runUntil { server.wishlist == setOf(101L, 201L, 102L) && menu.getOrCreateBadge(R.id.menu_wishlist).number == 3 })
        val first = row(activity.findViewById(R.id.wishlist_recycler), 0)
        assertTrue("Sukienka midi w kwiaty" in texts(first))

        first.findViewById<View>(R.id.trash_button).tapShown()
        // Removing the first row, the dress, leaves 201 and 102.
        assertTrue(AppRun.runUntil { server.wishlist == setOf(201L, 102L) && menu.getOrCreateBadge(R.id.menu_wishlist).number == 2 })

        // The list rebinds after the removal: the row left is found again until its cart button shows within the window.
        val list = activity.findViewById<RecyclerView>(R.id.wishlist_recycler)
        // row is called again on each poll, since the list rebinds after removals.
        val left = { row(list, 0) }
        assertTrue(AppRun.runUntil { listOf("Botki na obcasie", "329,90 zł").all { it in texts(left()) } && AppRun.withinWindow(left().findViewById(R.id.cart_button)) })
        left().findViewById<View>(R.id.cart_button).tapShown()
        // The size is chosen by the name the sheet shows, as a user picks it.
        val sizes = activity.sheet("SelectProductSizeBottomSheet")
        val sizeList = sizes.findViewById<RecyclerView>(R.id.product_size_list)
        (0 until sizeList.adapter!!.itemCount).map { row(sizeList, it) }.first { "38" in texts(it) }.tapShown()
        val add = sizes.findViewById<TextView>(R.id.add_to_cart_button)
        assertEquals(activity.getString(R.string.to_basket_button_label), add.text)
        add.tapShown()
        assertTrue(AppRun.runUntil { server.cart[2011L] == 1 && menu.getOrCreateBadge(R.id.menu_cart).number == 1 })
    }
}
