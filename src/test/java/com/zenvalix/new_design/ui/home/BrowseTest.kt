/*
 * Walks the browsing screens of MainActivity under Robolectric against the stub server: home page,
 * categories, listings with filters and sort, text and photo search, and a look's products. Each
 * test opens a deep link, then works through helpers: shown waits for a fragment class in the main
 * container, waitFor gathers visible texts while scrolling the lists, and tap and heartOf search
 * the view tree for a text and climb to a clickable ancestor. The controller and the activity are
 * kept in fields so that teardown can end the activity and a rotation can replace both. The stub's
 * wishlist is emptied before each test and read back through wished.
 */
package com.zenvalix.new_design.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.MotionEvent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.glide.slider.library.SliderLayout
import com.ixlera.sdk.client.Client
import com.zenvalix.AppRun
import com.zenvalix.AppRun.tapShown
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.fragment.instagram.StylizationFragment
import com.zenvalix.model.azaApi.homepage.BannerElement
import com.zenvalix.new_design.ui.categories.CategoriesFragment
import com.zenvalix.new_design.ui.component.search.SearchByCameraFragment
import com.zenvalix.new_design.ui.component.search.SearchFragment
import com.zenvalix.new_design.ui.component.search.SearchHelper
import com.zenvalix.new_design.ui.filters.FiltersProductFragment
import com.zenvalix.new_design.ui.listing.ProductListFragment
import com.zenvalix.new_design.ui.product.ProductCardFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.stub.sdkEventsOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.ByteArrayInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(StubServerRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BrowseTest {

    private val server = RunningServer.server
    /**
     * Stays null when a test fails before open, which is why teardown uses safe calls.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Set by open and replaced after a rotation, so that shown always looks in the current
     * activity.
     */
    private lateinit var activity: MainActivity

    @Before
    fun emptyWishlist() = synchronized(server) { server.wishlist.clear() }

    @After
    fun stopApp() {
        // The activity is taken through pause, stop and destroy before the app is stopped.
        controller?.pause()?.stop()?.destroy()
        AppRun.stopApp()
    }

    /** Starts the app (not its first launch) with [link] and waits for [screen] to be shown. */
    private fun <T : Fragment> open(link: String, screen: Class<T>): T {
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        activity = controller!!.get()
        return shown(screen)
    }

    private fun <T : Fragment> shown(screen: Class<T>): T {
        // The fragment's class name becomes the failure message, and the container is read again
        // until it holds that class.
        assertTrue(screen.simpleName, AppRun.runUntil { screen.isInstance(activity.supportFragmentManager.findFragmentById(R.id.fragment_container)) })
        return screen.cast(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))!!
    }

    /**
     * Hidden views and everything under them give nothing, so folded or gone content does not
     * count as shown.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Waits until [texts] have shown in [fragment]'s view, scrolling its lists on a little at a time. */
    private fun waitFor(fragment: Fragment, vararg texts: String) {
        val view = fragment.requireView()
        // Kept across polls, so a text that has since scrolled out of view still counts as seen.
        val seen = mutableSetOf<String>()
        val shown = AppRun.runUntil {
            // addAll is true when this poll showed any new text; scrolling waits until a poll adds
            // nothing.
            val grew = seen.addAll(texts(view))
            // Once nothing new shows, the rows move on to their end, then the page, and back to its start at its end.
            seen.containsAll(texts.toList()).also { found ->
                if (found || grew) return@also
                // Lists that scroll sideways are rows; every other list counts as a page.
                val (rows, pages) = lists(view).partition { it.layoutManager?.canScrollHorizontally() == true }
                // Rows that can still move right go 150 px on; only when none can do the pages
                // move down 150 px, or jump to their start once at their end. ifEmpty returns an
                // empty list, so the forEach then scrolls no row. With one sideways row on a page,
                // polls move that row to its end first, and only then does the page move.
                rows.filter { it.canScrollHorizontally(1) }.ifEmpty {
                    pages.forEach { if (it.canScrollVertically(1)) it.scrollBy(0, 150) else it.scrollToPosition(0) }
                    emptyList()
                }.forEach { it.scrollBy(150, 0) }
            }
        }
        // The failure message lists every text seen.
        assertTrue(seen.toString(), shown)
    }

    /** The lists under [view], outer ones first, with the rows inside them. */
    private fun lists(view: View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Checks the view before its children and returns the first match in depth-first order, or
     * null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    /** Taps the view showing [text] (or its nearest clickable parent), found again until it shows within the window (a list may rebind it). */
    private fun tap(fragment: Fragment, text: String, root: View = fragment.requireView()) {
        fun target(): View? {
            // Found again on every poll because a list may rebind its rows; the match is exact and
            // only shown text counts.
            var view: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
            // Climbs to the nearest ancestor with a click listener and gives null when there is
            // none.
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            return view
        }
        // The target must be shown and lie within the window before it is clicked.
        assertTrue("no tap target for $text in ${texts(fragment.requireView())}", AppRun.runUntil { target()?.let { it.isShown && AppRun.withinWindow(it) } == true })
        target()!!.performClick()
    }

    /** Taps this view as a user would: it shows within the window first. */
    private fun View.tapped() = tapShown()

    /** The heart of the tile that shows [name]. */
    private fun heartOf(fragment: Fragment, name: String): View {
        // Does not wait: the caller must have seen the name first, and !! fails when no ancestor
        // of it holds a wishlist heart.
        var tile: View? = find(fragment.requireView()) { it is TextView && it.isShown && it.text.toString() == name }
        while (tile != null && tile.findViewById<View>(R.id.wishlist_image) == null) tile = tile.parent as? View
        return tile!!.findViewById(R.id.wishlist_image)
    }

    /**
     * Copied to a set under the lock, so the assertion compares a fixed snapshot.
     */
    private fun wished() = synchronized(server) { server.wishlist.toSet() }

    /** The listing's products as shown, in order. */
    private fun listed(list: ProductListFragment) = lists(list.requireView()).first().let { rows ->
        (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.product_name)?.text?.toString() }
    }

    @Test
    fun homePageShowsTheStubsBannersDealAndSectionsAndABannerOpensItsProduct() {
        val home = open("pl.zenvalix://homepage", HomePageFragment::class.java)
        // Once its sections are in (the hot deal's row type is 555), the list rests at its top: the info banner shows.
        val rows = lists(home.requireView()).first()
        // A row of type 555 means the sections have arrived; no pending layout and no room to
        // scroll up mean the list rests at its top.
        assertTrue(AppRun.runUntil(30_000) { rows.adapter!!.let { a -> (0 until a.itemCount).any { a.getItemViewType(it) == 555 } } && !rows.isLayoutRequested &&
            !rows.canScrollVertically(-1) && "Darmowa dostawa od 199 zł" in AppRun.visibleTexts(activity) })
        waitFor(home, "Darmowa dostawa od 199 zł", "Sukienki", "Buty", "Torebki", "GORACE20", "Zostało 63 z 100", "Sukienka koktajlowa", "Sukienka dzianinowa",
            "Sukienka z falbaną")
        // The banners after the first one show as image rows, each holding its element (a product of the stub's banner) and its photo.
        val sections = lists(home.requireView()).first()
        // Moves 150 px down on each poll, and back to the start at the end, until a banner element
        // tagged with product 104 is laid out.
        val banner = AppRun.runUntil {
            if (sections.canScrollVertically(1)) sections.scrollBy(0, 150) else sections.scrollToPosition(0)
            find(home.requireView()) { (it.getTag(R.id.TAG_BANNER_ELEMENT) as? BannerElement)?.product_id == 104L } != null
        }
        assertTrue(banner)
        // Found again after the loop because the loop keeps only whether it exists.
        val element = find(home.requireView()) { (it.getTag(R.id.TAG_BANNER_ELEMENT) as? BannerElement)?.product_id == 104L } as ImageView
        // The element is tapped only once its photo has loaded as a bitmap.
        assertTrue(AppRun.runUntil { element.drawable is BitmapDrawable })
        element.tapped()
        waitFor(shown(ProductCardFragment::class.java), "Sukienka ołówkowa")
    }

    @Test
    fun aHotDealWithNoCouponsShowsOnHome() {
        // No coupons and none used; reset in finally so that later tests see the stub's own
        // numbers.
        server.hotDealCoupons.apply { qty = 0; used = 0 }
        try {
            waitFor(open("pl.zenvalix://homepage", HomePageFragment::class.java), "GORACE20", "Zostało 0 z 0")
        } finally {
            server.hotDealCoupons.reset()
        }
    }

    @Test
    fun aSlideOfTheTopBannerOpensItsProductAndReportsOnePromotionClick() {
        val home = open("pl.zenvalix://homepage", HomePageFragment::class.java)
        // The SDK client's id selects this device's events on the stub.
        val uuid = Client.getUuid()
        val clicks = { server.sdkEventsOf(uuid).count { it.first == "promotion.click" } }
        val before = clicks()
        // Only the ViewPager directly inside the slider counts as the top banner.
        val pager = { find(home.requireView()) { it is ViewPager && it.parent is SliderLayout } as ViewPager? }
        // getGlobalVisibleRect is false for a page lying wholly off screen, so only the slide in
        // view is tapped.
        val slide = { pager()?.children?.firstOrNull { it.isShown && it.hasOnClickListeners() && it.getGlobalVisibleRect(Rect()) } }
        assertTrue(AppRun.runUntil { slide() != null })
        slide()!!.tapped()
        shown(ProductCardFragment::class.java)
        // The card's product view is sent after the click, at once.
        assertTrue(AppRun.runUntil { server.sdkEventsOf(uuid).any { it.first == "product.view" } })
        assertEquals(1, clicks() - before)
    }

    @Test
    fun aHomeTilesHeartAddsToAndRemovesFromTheWishlist() {
        val home = open("pl.zenvalix://homepage", HomePageFragment::class.java)
        waitFor(home, "Spódnica jeansowa")
        // The heart is looked up again before each tap because a rebind can replace the tile.
        heartOf(home, "Spódnica jeansowa").tapped()
        assertTrue(AppRun.runUntil { wished() == setOf(402L) })
        heartOf(home, "Spódnica jeansowa").tapped()
        assertTrue(AppRun.runUntil { wished().isEmpty() })
    }

    @Test
    fun categoriesShowTheMenuTreeAndALeafOpensItsListing() {
        open("pl.zenvalix://homepage", HomePageFragment::class.java)
        // Setting the selected item switches the tab as a user's tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_menu).selectedItemId = R.id.menu_categories
        val categories = shown(CategoriesFragment::class.java)
        waitFor(categories, "Odzież", "Buty", "Torebki")
        // A parent category unfolds its children in place; a leaf such as Spódnice opens the
        // listing.
        tap(categories, "Odzież")
        waitFor(categories, "Sukienki", "Spódnice")
        tap(categories, "Spódnice")
        val list = shown(ProductListFragment::class.java)
        waitFor(list, "Znaleziono 2 produkty", "Spódnica plisowana", "Spódnica jeansowa")
    }

    @Test
    fun aHomeCategorysListingLoadsItsNextPageOnScrollAndItsHeartsChangeTheWishlist() {
        val home = open("pl.zenvalix://homepage", HomePageFragment::class.java)
        waitFor(home, "Sukienki")
        tap(home, "Sukienki")
        val list = shown(ProductListFragment::class.java)
        waitFor(list, "Znaleziono 7 produktów", "Sukienka midi w kwiaty")
        // The stub gives 4 a page: the last dress comes with the second page.
        waitFor(list, "Sukienka z falbaną")
        heartOf(list, "Sukienka z falbaną").tapped()
        assertTrue(AppRun.runUntil { wished() == setOf(107L) })
        // Rows bound again draw one photo indicator each.
        AppRun.runUntil(1_000) { false }
        val rows = lists(list.requireView()).first()
        // Each row's photo list reports its decoration count, so two indicators on one row would
        // show as 2.
        val indicators = (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<RecyclerView>(R.id.product_image_recycler_view)?.itemDecorationCount }
        assertTrue(indicators.toString(), indicators.isNotEmpty() && indicators.all { it == 1 })
    }

    /** Opens the dresses' listing (all 7) and its filters from the toolbar. */
    private fun openDressesFilters(): FiltersProductFragment {
        // The deep link opens category 1 directly, with no home page first.
        waitFor(open("pl.zenvalix://listing?categoryId=1&title=Sukienki", ProductListFragment::class.java), "Znaleziono 7 produktów")
        activity.findViewById<View>(R.id.filters_item).tapped()
        return shown(FiltersProductFragment::class.java)
    }

    /** Taps the filter named [name] where a user taps it, on its name: its values fold or unfold. */
    private fun tapFilter(filters: Fragment, name: String) {
        val title = find(filters.requireView()) { it is TextView && it.isShown && it.text.toString() == name }!!
        // Climbs from the title itself to its first clickable ancestor; first throws when there is
        // none.
        generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.tapShown()
    }

    @Test
    fun chosenFiltersAndSortAreSentWithTheListingWhichShowsTheStubsResult() {
        val filters = openDressesFilters()
        waitFor(filters, "Rozmiar", "Kolor")
        // A tap on a filter's name shows its values, a second one folds them away.
        tapFilter(filters, "Kolor")
        waitFor(filters, "beżowy")
        tapFilter(filters, "Kolor")
        // Works because texts skips views that are not shown.
        assertTrue(AppRun.runUntil { "beżowy" !in texts(filters.requireView()) })
        tapFilter(filters, "Rozmiar")
        // Only size L is chosen, so the listing should show 3 of the 7 dresses.
        tap(filters, "L")
        filters.requireView().findViewById<View>(R.id.price_from_high).tapped()
        filters.requireView().findViewById<View>(R.id.button_save).tapped()
        val filtered = shown(ProductListFragment::class.java)
        waitFor(filtered, "Znaleziono 3 produkty")
        // The order is asserted exactly, so the price sort must reach the listing.
        assertTrue(AppRun.runUntil { listed(filtered) == listOf("Sukienka ołówkowa", "Sukienka dzianinowa", "Sukienka midi w kwiaty") })
    }

    @Test
    fun thePriceRangeDraggedOnItsBarFiltersTheListing() {
        val filters = openDressesFilters()
        // The label shows the category's full price range before any drag.
        waitFor(filters, "129,99 zł - 289,00 zł")
        // The upper thumb, dragged from the bar's end to its middle: the dresses up to about 209,50 zł.
        val bar = filters.requireView().findViewById<View>(R.id.seekBarFilters)
        // The touch points are in the bar's own coordinates, so the bar must be laid out within
        // the window.
        assertTrue(AppRun.withinWindow(bar))
        val y = bar.height / 2f
        // Down at width - 1, inside the bar's right end, a move to three quarters, then up at the
        // middle, so the upper thumb ends halfway.
        listOf(MotionEvent.ACTION_DOWN to bar.width - 1f, MotionEvent.ACTION_MOVE to bar.width * 0.75f, MotionEvent.ACTION_UP to bar.width / 2f).forEach { (action, x) ->
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        filters.requireView().findViewById<View>(R.id.button_save).tapped()
        val filtered = shown(ProductListFragment::class.java)
        waitFor(filtered, "Znaleziono 4 produkty")
        // Compared as a set because no sort was chosen.
        assertTrue(AppRun.runUntil { listed(filtered).toSet() == setOf("Sukienka midi w kwiaty", "Sukienka maxi lniana", "Sukienka letnia w paski", "Sukienka z falbaną") })
    }

    @Test
    fun clearingTheFiltersListsTheWholeCategoryAgain() {
        val filters = openDressesFilters()
        waitFor(filters, "Rozmiar")
        tapFilter(filters, "Rozmiar")
        tap(filters, "L")
        filters.requireView().findViewById<View>(R.id.button_save).tapped()
        waitFor(shown(ProductListFragment::class.java), "Znaleziono 3 produkty")
        activity.findViewById<View>(R.id.filters_item).tapped()
        val again = shown(FiltersProductFragment::class.java)
        // "(1)" marks one chosen value, which shows the filter was kept for this screen.
        waitFor(again, "Rozmiar (1)")
        // The screen's own "Wyczyść", not the one under each filter's values.
        (again.requireView() as ViewGroup).children.first { it.id == R.id.button_clear }.tapped()
        again.requireView().findViewById<View>(R.id.button_save).tapped()
        waitFor(shown(ProductListFragment::class.java), "Znaleziono 7 produktów")
    }

    @Test
    fun searchSuggestsTheStubsCategoriesAndASuggestionOpensItsListing() {
        val home = open("pl.zenvalix://homepage", HomePageFragment::class.java)
        // Tapping the home page's search field opens the search screen.
        home.requireView().findViewById<View>(R.id.search_bar).findViewById<EditText>(R.id.input).tapped()
        val search = shown(SearchFragment::class.java)
        search.requireView().findViewById<View>(R.id.search_bar).findViewById<EditText>(R.id.input).setText("botki")
        // The suggestion comes in the search's own list (the popular categories' buttons go when it comes).
        val suggestions = search.requireView().findViewById<RecyclerView>(R.id.search_categories_list)
        assertTrue(AppRun.runUntil { "Buty" in texts(suggestions) })
        // The search is limited to the suggestions list, so the same label elsewhere on the screen
        // is not tapped.
        tap(search, "Buty", suggestions)
        waitFor(shown(ProductListFragment::class.java), "Znaleziono 1 produkt", "Botki na obcasie")
        // The suggestion taken is kept in the app's database of recent searches.
        assertEquals(listOf("Buty"), SearchHelper().searchCategoriesList.map { it.label })
    }

    @Test
    fun twoLettersAskForNoSuggestionsAndAnEmptySearchListsTheWholeCatalogue() {
        val search = open("pl.zenvalix://search", SearchFragment::class.java)
        val input = search.requireView().findViewById<View>(R.id.search_bar).findViewById<EditText>(R.id.input)
        // Requests made before this point are ignored below.
        val before = server.requests.size
        input.setText("sp")
        // Lets a delayed request go out, if any would, before the requests are checked.
        AppRun.runUntil(1_000) { false }
        assertFalse(server.requests.toString(), server.requests.drop(before).any { it.startsWith("GET search.json") })
        input.setText("")
        // Clearing the field and pressing the keyboard's search opens a listing without any text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor(shown(ProductListFragment::class.java), "Znaleziono 11 produktów")
    }

    @Test
    fun aPhotoFromThePickerIsUploadedAndTheStubsMatchesAreShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val camera = open("pl.zenvalix://search_by_camera", SearchByCameraFragment::class.java)
        // The button's label must match its string resource before it is tapped.
        camera.requireView().findViewById<TextView>(R.id.add_image_button).apply { assertEquals(camera.getString(R.string.add_image), text.toString()) }.tapped()
        // The picker was started for a result, which is then delivered to the activity by hand.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The photo's first byte picks the stub's second category, Buty.
        val photo = Uri.parse("content://photos/look.jpg")
        // The photo's URI is given four bytes as its content, which the app reads and uploads.
        shadowOf(activity.contentResolver).registerInputStream(photo, ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        waitFor(camera, "Botki na obcasie", "Wyniki: 1")
        // A match opens its card; back on the search, the matches show again.
        tap(camera, "Botki na obcasie")
        waitFor(shown(ProductCardFragment::class.java), "Botki na obcasie")
        // Back goes through the dispatcher as the system's back key would.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(shown(SearchByCameraFragment::class.java), "Botki na obcasie", "Wyniki: 1")
    }

    @Test
    fun aLooksProductsOpenTheirCards() {
        open("pl.zenvalix://stylization?productId=101", StylizationFragment::class.java)
        // A rotation keeps the product whose look it is.
        controller = AppRun.rebuilt(controller!!)
        activity = controller!!.get()
        val look = shown(StylizationFragment::class.java)
        waitFor(look, "Botki na obcasie", "Torebka listonoszka")
        // A product opens from its photo.
        var row = find(look.requireView()) { it is TextView && it.text.toString() == "Torebka listonoszka" }
        // Climbs from the name to the first ancestor holding the product's photo, and the photo is
        // what gets tapped.
        while (row!!.findViewById<View>(R.id.img_stylization_product) == null) row = row.parent as View
        row.findViewById<View>(R.id.img_stylization_product).tapped()
        waitFor(shown(ProductCardFragment::class.java), "Torebka listonoszka")
    }
}
