/*
 * Robolectric UI tests for the product card and the screens reached from it, run against a stub
 * server whose cart, wishlist, request log and product state the tests both read and change. Each
 * test starts MainActivity from a deep link through open, drives views by their shown text or ID,
 * and polls with AppRun.runUntil until the app or the server reaches the expected state. The
 * server is shared by every test, so @Before empties the cart and wishlist, and any test that
 * changes stock puts it back in a finally block. The helpers work together: texts gathers the
 * visible text of a view tree, find and tap use it to locate targets, and shown and sheet wait for
 * a screen in the fragment container or for an open dialog.
 */
package com.zenvalix.new_design.ui.product

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.ProgressBar
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.AppRun
import com.zenvalix.AppRun.tapShown
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.gallery.GalleryActivity
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.fragment.UnificationFragment
import com.zenvalix.fragment.staticPage.StaticPageFragment
import com.zenvalix.navigation.NavHelper
import com.zenvalix.new_design.ui.availablePromoList.AvailablePromoListFragment
import com.zenvalix.new_design.ui.cart.CartFragment
import com.zenvalix.new_design.ui.product.details.ProductDetailsFragment
import com.zenvalix.new_design.ui.product.exchange_info.ExchangeInfoFragment
import com.zenvalix.new_design.ui.product.opinion.ProductOpinionFragment
import com.zenvalix.new_design.ui.product.opinion.verified.ProductOpinionVerifiedFragment
import com.zenvalix.new_design.ui.product.recommended.PurchaseRecommendedFragment
import com.zenvalix.new_design.ui.product.size.subscription.SizeAvailabilityNotificationFragment
import com.zenvalix.new_design.ui.web_view.WebViewFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.stub.productState
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The fixed screen size decides which views fall inside the window, and the AppRun.withinWindow
 * checks before each click rely on it.
 */
@RunWith(StubServerRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProductCardTest {

    /**
     * This server is the same object for every test, so its cart, wishlist, stock and request log
     * carry over from one test to the next unless a test resets them.
     */
    private val server = RunningServer.server
    /**
     * This is reassigned after each AppRun.rebuilt rotation, so later lookups reach the new
     * activity and not the destroyed one.
     */
    private lateinit var activity: MainActivity
    /**
     * Stays null until open runs, and stopApp's safe calls then skip the lifecycle teardown.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun emptyCartAndWishlist() {
        // Run before each test so cart and wishlist assertions such as mapOf(1011L to 1) start
        // from an empty server state.
        server.cart.clear()
        server.wishlist.clear()
    }

    @After
    fun stopApp() {
        // Ends the activity, so its screens leave the app's event bus before the next test.
        controller?.pause()?.stop()?.destroy()
        // Runs after the activity is destroyed, so the app is stopped with no live screen.
        AppRun.stopApp()
    }

    /** Starts the app (not its first launch) with [link] and waits for [screen] to be shown. */
    private fun <T : Fragment> open(link: String, screen: Class<T>): T {
        // The launch count must change before start-up and before the activity is built, because
        // the app reads it as it starts.
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        // setup() takes the activity through create, start and resume; the ACTION_VIEW intent
        // carries the deep link that picks the first screen.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        activity = controller!!.get()
        return shown(screen)
    }

    private fun <T : Fragment> shown(screen: Class<T>): T {
        // Only the fragment currently in fragment_container counts; the class's simple name
        // becomes the failure message if it never appears.
        assertTrue(screen.simpleName, AppRun.runUntil { screen.isInstance(activity.supportFragmentManager.findFragmentById(R.id.fragment_container)) })
        // The fragment is looked up again after the wait, because the lambda above returns only a
        // Boolean.
        return screen.cast(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))!!
    }

    private fun <T : DialogFragment> sheet(screen: Class<T>): T {
        // A dialog counts only once its view exists; being added to the fragment manager is not
        // enough.
        assertTrue(screen.simpleName, AppRun.runUntil { activity.supportFragmentManager.fragments.any { screen.isInstance(it) && it.view != null } })
        // If several instances exist, the first in the fragment manager's list is returned.
        return screen.cast(activity.supportFragmentManager.fragments.first { screen.isInstance(it) })!!
    }

    /**
     * Opens product 101 and waits for its name and two size labels, so the card's data has loaded
     * before the test acts on it.
     */
    private fun card(): ProductCardFragment =
        open("pl.zenvalix://product?id=101", ProductCardFragment::class.java).also { waitFor(it.requireView(), "Sukienka midi w kwiaty", "36", "38") }

    /**
     * The failure message is built from the texts visible before the wait starts, not from those
     * at the timeout.
     */
    private fun waitFor(view: View, vararg texts: String) =
        assertTrue(texts(view).toString(), AppRun.runUntil { texts(view).containsAll(texts.toList()) })

    /**
     * Walks the tree depth first: a view that is not shown, including one inside a hidden parent,
     * adds nothing, while buttons add their labels because they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Taps the view showing [text] (or its nearest clickable parent). */
    private fun tap(root: View, text: String) {
        // The match is on exact text, and the first shown TextView in depth-first order wins.
        var view: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
        // Climbs from the matched text to the nearest ancestor with a click listener; it becomes
        // null when the climb runs past the root's View parents without finding one.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // The failure also fails when the target lies outside the window, so an off-screen view is
        // never clicked.
        assertTrue("no tap target for $text in ${texts(root)}", view != null && AppRun.withinWindow(view))
        view!!.performClick()
    }

    /**
     * Pre-order depth-first search that returns the first match, or null when nothing matches or a
     * non-matching leaf is reached.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    /**
     * Finds the view by id in this fragment, asserts that it lies inside the window and clicks it;
     * the result is performClick's Boolean.
     */
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).let { assertTrue(AppRun.withinWindow(it)); it.performClick() }

    /** Taps the card's "Do koszyka" button as a user would: it shows its word within the window. */
    private fun Fragment.addToCart() = requireView().findViewById<TextView>(R.id.add_to_cart_button).let {
        // The label check makes sure the button is in its add-to-cart state before it is tapped.
        assertEquals(getString(R.string.to_basket_button_label), it.text.toString())
        it.tapShown()
    }

    @Test
    fun homeTileOpensTheCardWhichAddsTheChosenSizeToTheCart() {
        open("pl.zenvalix://homepage", com.zenvalix.new_design.ui.home.HomePageFragment::class.java)
        val home = activity.findViewById<View>(R.id.fragment_container)
        // Takes the first RecyclerView found in depth-first order as the home page's list of
        // sections.
        val sections = find(home) { it is RecyclerView } as RecyclerView
        // The bestsellers lie below the first screen: scroll down to them.
        assertTrue(AppRun.runUntil { sections.scrollBy(0, 200); "Sukienka midi w kwiaty" in texts(home) })
        tap(home, "Sukienka midi w kwiaty")
        val card = shown(ProductCardFragment::class.java)
        // These texts come from the stub's product 101: colour, code, three sizes with a stock
        // count for 40, price and rating.
        waitFor(card.requireView(), "czerwony", "Kod: SK101", "36", "38", "40 (2 szt.)", "199,99 zł", "4,0/5")
        // The size is tapped only after the view model reports that loading is finished, so the
        // tap reaches the loaded card.
        assertTrue(AppRun.runUntil { card.viewModel.loadingState.value == false })
        tap(card.requireView(), "36")
        card.addToCart()
        // Size 36 has id 1011, so tapping "36" and adding gives the cart map 1011 to quantity 1.
        assertTrue(AppRun.runUntil { server.cart == mapOf(1011L to 1) })
        val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_menu).getOrCreateBadge(R.id.menu_cart)
        // The cart badge shows the number of items added, so a single added size gives 1.
        assertTrue(AppRun.runUntil { badge.number == 1 })
        // Added: the suggestions screen opens with the added line.
        waitFor(shown(PurchaseRecommendedFragment::class.java).requireView(), "Sukienka midi w kwiaty", "czerwony", "36", "Botki na obcasie")
    }

    @Test
    fun heartAddsTheProductToTheWishlistAndRemovesIt() {
        val card = card()
        val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_menu).getOrCreateBadge(R.id.menu_wishlist)
        card.click(R.id.wish_list_button)
        // The server and the badge must agree: product 101 is in the wishlist and the badge shows
        // 1.
        assertTrue(AppRun.runUntil { server.wishlist == setOf(101L) && badge.number == 1 })
        // The wishlist fetched again keeps the heart full.
        get<WishlistRepository>(WishlistRepository::class.java).updateWishlistDataAsync()
        // The condition never holds, so this only lets pending work run before the heart is
        // checked.
        AppRun.runUntil(1_000) { false }
        val heart = card.requireView().findViewById<View>(R.id.wish_list_button).findViewById<ImageView>(R.id.item)
        // createdFromResId shows which drawable resource the heart image was built from, here the
        // red heart.
        assertEquals(R.drawable.icn_heart_red, shadowOf(heart.drawable).createdFromResId)
        card.click(R.id.wish_list_button)
        // Removing the only item empties the server's wishlist and hides the badge.
        assertTrue(AppRun.runUntil { server.wishlist.isEmpty() && !badge.isVisible })
    }

    /** Sets the stub's stock of the sizes of product 101 (its seed's JSON, whose class is the server's loader's, not the app's). */
    private fun stockOf101(vararg sizes: Pair<String, Int>) {
        // The stub's cards are keyed by product id as a Long, and the map is read without type
        // arguments because its value type is not the app's.
        val card = (server.productState.cards as Map<*, *>)[101L]!!
        // The nested "stock" object is fetched by reflection, and addProperty below changes it in
        // place, so later requests serve the new counts.
        val stock = card.javaClass.getMethod("getAsJsonObject", String::class.java).invoke(card, "stock")
        // The method is looked up with a Number parameter to match its signature; each Int count
        // is boxed to fit it.
        sizes.forEach { (id, count) -> stock.javaClass.getMethod("addProperty", String::class.java, Number::class.java).invoke(stock, id, count) }
    }

    @Test
    fun sizesWithOneItemLeftAreInStockForTheHeartAndTheSizeSheet() {
        // Sizes 36 (1011) and 40 (1013) are cut to one item each, and the card then shows "(1
        // szt.)" beside both.
        stockOf101("1011" to 1, "1013" to 1)
        // The finally block restores 5 and 2 items, the counts the other tests expect, such as "40
        // (2 szt.)", even when an assertion fails.
        try {
            val card = open("pl.zenvalix://product?id=101", ProductCardFragment::class.java)
            waitFor(card.requireView(), "36 (1 szt.)", "38", "40 (1 szt.)")
            card.click(R.id.wish_list_button)
            assertTrue(server.wishlist.toString(), AppRun.runUntil { server.wishlist == setOf(101L) })
            // No size is chosen, so adding opens the size sheet instead of adding to the cart.
            card.addToCart()
            val sheet = sheet(com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet::class.java).requireView()
            // With one item left, the sheet still offers adding and hides the sold-out button.
            assertTrue(AppRun.withinWindow(sheet.findViewById(R.id.add_to_cart_button)) && !sheet.findViewById<View>(R.id.sold_out_button).isShown)
        } finally {
            stockOf101("1011" to 5, "1013" to 2)
        }
    }

    @Test
    fun colourOpensThatColoursProduct() {
        val card = card()
        val colours = card.requireView().findViewById<RecyclerView>(R.id.product_colors_list)
        // The colour list holds two rows, and the second must lie inside the window before it is
        // clicked.
        assertTrue(AppRun.runUntil { colours.childCount == 2 } && AppRun.withinWindow(colours.getChildAt(1)))
        colours.getChildAt(1).performClick()
        // The second colour is product 102, so the card requests that product's view.
        assertTrue(server.requests.toString(), AppRun.runUntil { "GET products/view/102.json" in server.requests })
        waitFor(card.requireView(), "Sukienka koktajlowa", "czarny", "Kod: SK102")
    }

    @Test
    fun cardShowsTheSetAndRecommendationsSections() {
        val card = card()
        waitFor(card.requireView(), "Produkty w stylizacji (2)", "Botki na obcasie", "Torebka listonoszka")
        // A very large offset scrolls to the end, because the scroll view clamps scrollTo to its
        // content height.
        card.requireView().findViewById<View>(R.id.scroll_view).scrollTo(0, 100_000)
        // Past the add-to-cart button the bar pinned below the card offers it.
        assertTrue(AppRun.runUntil { card.requireView().findViewById<View>(R.id.container_bottom).isShown })
        assertTrue(AppRun.withinWindow(card.requireView().findViewById(R.id.add_to_basket_button_bottom)))
        assertEquals(card.getString(R.string.to_basket_button_label), card.requireView().findViewById<TextView>(R.id.add_to_basket_button_bottom).text.toString())
        // This is a prefix match, so any query added after the path still counts.
        assertTrue(AppRun.runUntil { server.requests.any { it.startsWith("GET products/customer-recommended-products/101.json") } })
        val recommended = card.requireView().findViewById<View>(R.id.recommendations_products_list)
        waitFor(recommended, "Sukienka koktajlowa")
        // A recommended tile opens its own product, which the request for 102 below confirms.
        tap(recommended, "Sukienka koktajlowa")
        assertTrue(AppRun.runUntil { "GET products/view/102.json" in server.requests })
    }

    @Test
    fun setProductsGoToTheCartEachInTheSizeChosenForIt() {
        val set = card().requireView().findViewById<View>(R.id.stylization_items_list)
        waitFor(set, "Botki na obcasie", "Torebka listonoszka")
        // Each triple holds a product name, the size to choose and the whole expected cart
        // afterwards; the cart builds up, so the second map still holds 2011 beside 3011.
        for ((name, size, cart) in listOf(Triple("Botki na obcasie", "38", mapOf(2011L to 1)), Triple("Torebka listonoszka", "uniwersalny", mapOf(2011L to 1, 3011L to 1)))) {
            // The previous product's sheet has gone before the next one is asked for.
            assertTrue(AppRun.runUntil { activity.supportFragmentManager.fragments.none { it is com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet } })
            // The button in this product's row.
            val rows = set as RecyclerView
            // Only rows attached to the RecyclerView are searched, and the tap goes to the "Do
            // koszyka" button in the row that shows this product's name.
            tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { name in texts(it) }, "Do koszyka")
            val sheet = sheet(com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet::class.java)
            waitFor(sheet.requireView(), size)
            tap(sheet.requireView(), size)
            // Clicks the sheet's add button only after the size label has been tapped, so the
            // chosen size is the one sent.
            sheet.click(R.id.add_to_cart_button)
            // The app has taken the answer once the row's button says the product was added.
            val added = activity.getString(R.string.added_button_label)
            // Both the cart and the row's "added" label must hold before the loop moves on to the
            // next product.
            assertTrue(server.cart.toString(), AppRun.runUntil { server.cart == cart && (0 until rows.childCount).any { texts(rows.getChildAt(it)).containsAll(listOf(name, added)) } })
        }
    }

    @Test
    fun addingWithoutASizeAsksForOneAndShowsSoldOutSizes() {
        card().addToCart()
        sheet(com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet::class.java)
        // After a rotation the sheet, whose call went with the old screen, is closed; a tap opens it again.
        controller = AppRun.rebuilt(controller!!)
        activity = controller!!.get()
        // Waits until the rebuilt activity has no size sheet left open.
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.fragments.none { it is com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet } })
        // The card is found again in the new activity, and its button is tapped once the product
        // name shows.
        shown(ProductCardFragment::class.java).also { waitFor(it.requireView(), "Sukienka midi w kwiaty") }.addToCart()
        val sheet = sheet(com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet::class.java)
        val sizes = sheet.requireView().findViewById<RecyclerView>(R.id.product_size_list)
        // Product 101 has three sizes: 36, 38 (M, sold out) and 40.
        assertTrue(AppRun.runUntil { sizes.childCount == 3 })
        // The sold-out M carries the envelope (notify me) icon.
        assertEquals(listOf(false, true, false), (0 until 3).map { sizes.getChildAt(it).findViewById<View>(R.id.envelope_icon).isShown })
        // With no size chosen, the click shows the choose-size label and sends nothing, which the
        // empty cart below confirms.
        sheet.click(R.id.add_to_cart_button)
        assertTrue(sheet.requireView().findViewById<View>(R.id.choose_size_label).isShown)
        assertTrue(server.cart.isEmpty())
        // "40 (2 szt.)" is size 1013, so the cart becomes 1013 to quantity 1.
        tap(sheet.requireView(), "40 (2 szt.)")
        sheet.click(R.id.add_to_cart_button)
        assertTrue(AppRun.runUntil { server.cart == mapOf(1013L to 1) })
    }

    @Test
    fun sizeTableShowsTheShopsTable() {
        card().click(R.id.size_table_button)
        val page = shown(StaticPageFragment::class.java)
        val web = page.requireView().findViewById<WebView>(R.id.web_view)
        // The table reaches the WebView through loadDataWithBaseURL, and the check looks for a
        // range from the stub's size table in that data.
        assertTrue(AppRun.runUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("88-92") == true })
    }

    @Test
    fun sizeTableOfAProductWithoutOneGoesBack() {
        // Fragment::class matches any screen, so this waits only for the app to show something.
        open("pl.zenvalix://size_table?productId=301", Fragment::class.java)
        assertTrue(AppRun.runUntil { "GET products/size-table/301.json" in server.requests })
        // Product 301 has no size table, so after its request the app falls back to the home page.
        shown(com.zenvalix.new_design.ui.home.HomePageFragment::class.java)
    }

    @Test
    fun detailsShowDescriptionAndAttributes() {
        card().click(R.id.product_details_button)
        // The texts cover the description, a material attribute with its value, a measurement and
        // the product code.
        waitFor(shown(ProductDetailsFragment::class.java).requireView(), "Zwiewna sukienka midi w drobne kwiaty.", "Materiał:", "wiskoza", "172 cm", "Kod produktu:", "SK101")
    }

    @Test
    fun reviewsShowTheShopsOpinionsAndCountAThumb() {
        card().click(R.id.clients_opinion_button)
        val reviews = shown(ProductOpinionFragment::class.java)
        waitFor(reviews.requireView(), "4,0/5", "Piękna sukienka, świetnie leży.", "Kolor inny niż na zdjęciu.", "Pomocna (3)")
        // The size-fit bars show the shares the screen sets.
        assertEquals(listOf(40, 56, 4), listOf(R.id.largeProgress, R.id.midProgress, R.id.smallProgress).map { reviews.requireView().findViewById<ProgressBar>(it).progress })
        tap(reviews.requireView(), "Pomocna (3)")
        // Review 501 starts with 3 thumbs, so one tap records 4 on the server.
        assertTrue(AppRun.runUntil { server.productState.thumbs[501L] == 4 })
        waitFor(reviews.requireView(), "Pomocna (4)")
        // A product with no reviews offers no way into the reviews.
        NavHelper.uri(Uri.parse("pl.zenvalix://product?id=102")).sendEvent()
        val bare = shown(ProductCardFragment::class.java).requireView()
        waitFor(bare, "Sukienka koktajlowa")
        // Neither reviews entry point is shown for product 102.
        assertTrue(listOf(R.id.clients_opinion_button, R.id.show_all_opinions_button).none { bare.findViewById<View>(it).isShown })
    }

    @Test
    fun verifiedReviewsInfoOpensFromTheReviews() {
        card().click(R.id.clients_opinion_button)
        val link = shown(ProductOpinionFragment::class.java).requireView().findViewById<TextView>(R.id.text_verified_opinion)
        // Waits until the text has been turned into a Spanned that carries the link.
        assertTrue(AppRun.runUntil { link.text is Spanned })
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        waitFor(shown(ProductOpinionVerifiedFragment::class.java).requireView(), "4,0/5")
    }

    @Test
    fun soldOutSizeSubscriptionIsRecordedAndShowsSimilarProducts() {
        val card = card()
        // Size 38 (M) is sold out, so tapping it opens the notification form instead of choosing
        // the size.
        tap(card.requireView(), "38")
        val form = shown(SizeAvailabilityNotificationFragment::class.java)
        waitFor(form.requireView(), "Rozmiar M")
        form.requireView().findViewById<TextView>(R.id.email_input).text = "anna@example.com"
        form.click(R.id.button)
        // The subscription is recorded as a pair of email and size id, and M is 1012.
        assertTrue(AppRun.runUntil { server.productState.subscriptions.contains("anna@example.com" to 1012L) })
        // After sending, the form offers a way back to the shop and shows a similar product.
        waitFor(form.requireView(), "Wróć do sklepu", "Sukienka koktajlowa")
    }

    @Test
    fun subscriptionWithABadEmailIsNotSent() {
        // The link gives the form its size id and name, product code and product id directly,
        // without going through the card.
        open("pl.zenvalix://size_subscription?sizeId=1012&sizeName=M&productCode=SK101&productId=101", SizeAvailabilityNotificationFragment::class.java).apply {
            requireView().findViewById<TextView>(R.id.email_input).text = "anna@"
            click(R.id.button)
            waitFor(requireView(), "Niepoprawny adres e-mail")
        }
        // Checked after the error shows: no subscription was recorded for the bad address.
        assertTrue(server.productState.subscriptions.none { it.first == "anna@" })
    }

    @Test
    fun suggestionsHeartAddsToTheWishlistAndBackFromAProductShowsTheSameSuggestions() {
        val screen = open("pl.zenvalix://purchase_recommended?productId=101&productName=Sukienka&productSize=S", PurchaseRecommendedFragment::class.java)
        waitFor(screen.requireView(), "Kupujący wybrali też", "Botki na obcasie")
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recommended_list)
        // The heart of the first row is used, and the wishlist check below shows that this row's
        // product is 102.
        val heart = list.getChildAt(0).findViewById<View>(R.id.wishlist_image)
        assertTrue(AppRun.withinWindow(heart))
        heart.performClick()
        assertTrue(AppRun.runUntil { server.wishlist == setOf(102L) })

        // The number of suggestions is kept so that it can be compared after going back.
        val count = list.adapter!!.itemCount
        tap(list, "Botki na obcasie")
        waitFor(shown(ProductCardFragment::class.java).requireView(), "Botki na obcasie", "Kod: BO201")
        // Going back from the product card should return to the same suggestions screen.
        activity.onBackPressedDispatcher.onBackPressed()
        val back = shown(PurchaseRecommendedFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recommended_list)
        assertTrue(AppRun.runUntil { back.adapter!!.itemCount > 0 })
        // The condition never holds, so this lets any further loading finish before the counts are
        // compared.
        AppRun.runUntil(1_000) { false }
        // A second load must not change the list, so the count stays the same.
        assertEquals(count, back.adapter!!.itemCount)
    }

    @Test
    fun photoTapOpensTheGalleryOfTheProductsPhotos() {
        val card = card()
        val photos = card.requireView().findViewById<RecyclerView>(R.id.product_images_list)
        assertTrue(AppRun.runUntil { photos.childCount > 0 })
        // The stub's photo shows, and a tap on it opens the gallery.
        val photo = photos.getChildAt(0).findViewById<ImageView>(R.id.product_photo)
        // The first photo must be decoded into a bitmap and its file requested from the stub.
        assertTrue(server.requests.toString(), AppRun.runUntil { photo.drawable is BitmapDrawable && "GET photos/101-1.jpg" in server.requests })
        assertTrue(AppRun.withinWindow(photos.getChildAt(0)))
        photos.getChildAt(0).performClick()
        // peek waits without taking the intent; nextStartedActivity below then takes it.
        assertTrue(AppRun.runUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, started.component?.className)
        // The gallery is built from the captured intent, so it receives the same photo data the
        // card sent.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, started).setup().get()
        val pager = gallery.findViewById<RecyclerView>(R.id.gallery_pager)
        // The three photo URLs are the API base from the system property followed by
        // photos/101-1.jpg to 101-3.jpg.
        assertEquals((1..3).map { System.getProperty("zenvalix.apiUrl") + "photos/101-$it.jpg" }, (pager.adapter as GalleryActivity.GalleryPagerAdapter).data)
        val miniatures = gallery.findViewById<RecyclerView>(R.id.gallery_miniatures)
        assertTrue(AppRun.runUntil { miniatures.childCount == 3 })
        assertTrue(AppRun.withinWindow(miniatures.getChildAt(2).findViewById(R.id.img_gallery_miniature)))
        miniatures.getChildAt(2).findViewById<View>(R.id.img_gallery_miniature).performClick()
        // The tapped third miniature reaches full alpha.
        assertTrue(AppRun.runUntil { miniatures.getChildAt(2).findViewById<View>(R.id.img_gallery_miniature).alpha == 1f })
    }

    @Test
    fun promotionRowOpensTheProductsPromotions() {
        val card = card()
        val row = card.requireView().findViewById<RecyclerView>(R.id.available_promo_list_recycler_view)
        // Three promotions, then the row that shows the rest.
        waitFor(row, "-20% na sukienki", "Darmowa dostawa", "Druga rzecz -50%", "Więcej")
        tap(row, "Więcej")
        // The full list adds "Punkty x2", which the card's row left behind "Więcej".
        waitFor(shown(AvailablePromoListFragment::class.java).requireView(), "-20% na sukienki", "Punkty x2")
    }

    @Test
    fun exchangeInfoOpensTheReturnsPage() {
        card().click(R.id.exchange_and_return_button)
        // The check button on the exchange info screen leads to a web page.
        shown(ExchangeInfoFragment::class.java).click(R.id.check_button)
        shown(WebViewFragment::class.java)
    }

    @Test
    fun productThatCannotBeReturnedTellsWhy() {
        val card = open("pl.zenvalix://product?id=201", ProductCardFragment::class.java)
        // Product 201 is marked as not returnable, and the card says so next to the return button.
        waitFor(card.requireView(), "Botki na obcasie", "Zwrot niedostępny")
        card.click(R.id.exchange_and_return_button)
        // For this product the return button opens a dialog with the reason instead of the
        // exchange info screen.
        waitFor(sheet(com.zenvalix.new_design.ui.product.bottomsheet.UnavailableReturnDialog::class.java).requireView(),
            "Ten produkt nie podlega zwrotowi", "Obuwia z wyprzedaży nie można zwrócić ani wymienić.")
        // After a rotation the sheet, which the card builds, is closed and the card shows.
        controller = AppRun.rebuilt(controller!!)
        activity = controller!!.get()
        // Waits until the rebuilt activity has no return dialog left.
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.fragments.none { it is com.zenvalix.new_design.ui.product.bottomsheet.UnavailableReturnDialog } })
        waitFor(shown(ProductCardFragment::class.java).requireView(), "Botki na obcasie")
    }

    @Test
    fun unificationFindOutMoreOpensItsLink() {
        // The cart link is encoded so that it travels as one url query parameter of the
        // unification link.
        open("pl.zenvalix://unification?url=" + Uri.encode("pl.zenvalix://cart"), UnificationFragment::class.java)
        // A rotation keeps the link.
        controller = AppRun.rebuilt(controller!!)
        activity = controller!!.get()
        // The button opens the kept link, so the cart screen appears after the rotation.
        shown(UnificationFragment::class.java).click(R.id.find_out_more)
        shown(CartFragment::class.java)
    }
}
