/*
 * Robolectric tests that drive the returns and exchanges screens of MainActivity through deep
 * links against the stub server, then check both what the screens show and what the stub recorded.
 * Each test starts the app with launch, signed in or as a guest, and then waits with
 * AppRun.runUntil for fragments, list rows or texts before it taps anything. The helpers page,
 * list, row and choose chain together, so a child page of the ReturnsFragment is found, its
 * RecyclerView is filled and scrolled, and a row is tapped. The shared server's returnsState is
 * read for authorized orders, uploaded photos, placed return numbers, their summaries and their
 * pickup points.
 */
package com.zenvalix.fragment.returns

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.zenvalix.AppRun
import com.zenvalix.AppRun.tapShown
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.fragment.orders.MyReturnsAndExchangesFragment
import com.zenvalix.navigation.NavHelper
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.stub.returnsState
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(StubServerRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReturnsTest {

    /**
     * One server serves every test, so state such as placed return numbers carries over between
     * tests. Tests that place a return therefore compare against a count taken just before acting,
     * not against a fixed value.
     */
    private val server = RunningServer.server

    @After
    fun stopApp() {
        // Runs after each test; the next launch brings the app up again through
        // AppRun.awaitStartUp.
        AppRun.stopApp()
    }

    /** Starts the app (signed in as [email] when given) with its config loaded, at [link]. */
    private fun launch(link: String, email: String? = null, password: String = ""): MainActivity {
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        // The main thread's animation clock keeps the time it last read, an earlier test's later clock, and
        // would hold smooth scrolls (the return steps' pager) still until this test's clock passed it: read now.
        AnimationUtils.currentAnimationTimeMillis()
        // Sign-in happens before the activity is built, so the deep link opens already signed in.
        // A failed sign-in fails the test here rather than at a later screen.
        email?.let { assertTrue(AppRun.signIn(it, password)) }
        // setup() takes the activity through create, start and resume with a VIEW intent that
        // carries the link.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // Waits for the app config, which later steps depend on, such as the info tabs the refusal
        // test expects.
        assertTrue(AppRun.runUntil { get<AppDataCollection>(AppDataCollection::class.java).appConfig != null })
        return activity
    }

    /**
     * Returns null while no fragment is in the main container.
     */
    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Walks the tree depth first. A view that is not shown adds nothing, and neither do its
     * children, because isShown is checked before the ViewGroup case. EditText is a TextView, so
     * typed text counts too.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The return flow's page [T] once its view is there. */
    private inline fun <reified T : Fragment> MainActivity.page(): T {
        // The lambda is run again on each poll. It yields null until the ReturnsFragment is shown
        // and holds a child of type T whose view has been created.
        val page = { (shown() as? ReturnsFragment)?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()?.takeIf { it.view != null } }
        // The page type's simple name is the failure message, so a timeout names the page that
        // never came.
        assertTrue(T::class.java.simpleName, AppRun.runUntil { page() != null })
        return page()!!
    }

    /** The list [id] once it holds [rows] rows and shows some. */
    private fun Fragment.list(id: Int, rows: Int): RecyclerView =
        requireView().findViewById<RecyclerView>(id).also { list -> assertTrue(AppRun.runUntil { list.adapter?.itemCount == rows && list.childCount > 0 }) }

    /** The list's row [i], scrolled to. */
    private fun RecyclerView.row(i: Int): View {
        // A row that is off screen has no view holder until the list lays out after the scroll,
        // hence the wait before reading it.
        scrollToPosition(i)
        assertTrue(AppRun.runUntil { findViewHolderForAdapterPosition(i) != null })
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Waits for the row of my returns showing [number] and opens its details. */
    private fun MainActivity.openReturn(number: String) {
        // Both lambdas are run again on each poll because rows appear as data arrives. Only
        // children that are currently attached are searched, and nothing is scrolled.
        val list = { (shown() as? MyReturnsAndExchangesFragment)?.view?.findViewById<RecyclerView>(R.id.returns_recycler) }
        val row = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_id).text.toString() == number } } }
        assertTrue(AppRun.runUntil { row() != null })
        val details = row()!!.findViewById<TextView>(R.id.history_details)
        // The row's link must carry the expected label before it is tapped, so a row offering some
        // other action fails here.
        assertEquals(getString(R.string.promotion_open_link), details.text.toString())
        details.tapShown()
        // Waiting for both the fragment type and the number ensures that the details of this
        // return are showing, not those of an earlier one.
        assertTrue(AppRun.runUntil { shown() is PendingReturnFragment && number in AppRun.visibleTexts(this) })
    }

    @Test
    fun myReturnsListsTheSignedInUsersReturns() {
        val activity = launch("pl.zenvalix://my_returns", "jan@example.com", "tajne456")
        // Both return numbers must be visible before the date texts are read below.
        assertTrue(AppRun.runUntil { activity.shown() is MyReturnsAndExchangesFragment && AppRun.visibleTexts(activity).containsAll(listOf("ZW/2026/101", "ZW/2026/102")) })
        // The third return number must not appear in the list.
        assertTrue(AppRun.visibleTexts(activity).containsAll(listOf("Data: 06.10.2026", "Data: 09.10.2026")) && "ZW/2026/103" !in AppRun.visibleTexts(activity))
    }

    private fun MainActivity.authorize(email: String, order: String) {
        // Fills both fields and presses the button without waiting for the outcome; each caller
        // waits for its own result.
        assertTrue(AppRun.runUntil { shown() is ReturnsUnauthorizedFragment })
        findViewById<EditTextFloatingHintB2b>(R.id.email_input).setText(email)
        findViewById<EditTextFloatingHintB2b>(R.id.order_number_input).setText(order)
        findViewById<View>(R.id.btn_go_to_panel).performClick()
    }

    @Test
    fun aGuestOpensTheReturnOfAnOrderByItsNumberAndEmail() {
        // No email is passed, so the flow runs as a guest.
        val activity = launch("pl.zenvalix://authorize_returns")
        activity.authorize("jan@example.com", "50102")
        // The products page must hold both order lines before its rows are read.
        val products = activity.page<ReturnSelectProducts>().list(R.id.products_rv, 2)
        assertTrue(texts(products.row(0)).containsAll(listOf("Sukienka midi w kwiaty", "Rozmiar: L")) && "Botki na obcasie" in texts(products.row(1)))
        assertTrue("Zwroty i wymiany 50102" in AppRun.visibleTexts(activity))
    }

    @Test
    fun aWrongOrderNumberAndEmailPairIsRefused() {
        val activity = launch("pl.zenvalix://authorize_returns")
        activity.authorize("ola@example.com", "50102")
        // The refusal message must appear.
        assertTrue(AppRun.runUntil { "Nie znaleziono zamówienia o tym numerze i adresie e-mail." in AppRun.visibleTexts(activity) })
        // The screen stays on the form, and the stub records no authorization for order 50102.
        assertTrue(activity.shown() is ReturnsUnauthorizedFragment && 50102L !in server.returnsState.authorized)
        // Opened once the app's config is in, the screen shows the config's info tabs.
        NavHelper.uri(Uri.parse("pl.zenvalix://authorize_returns")).sendEvent()
        // The config's three tab titles must all be visible.
        assertTrue(AppRun.runUntil { AppRun.visibleTexts(activity).containsAll(listOf("Regulamin zwrotów", "Wysyłka zwrotu", "Twoje dane przy zwrocie")) })
    }

    /** Opens the return kinds of the products list's [row] and picks [kind]. */
    private fun ReturnSelectProducts.choose(row: Int, kind: String) {
        // Tapping a product row opens a dialog of return kinds. Its list is found as the first
        // RecyclerView under the latest dialog's decor view.
        list(R.id.products_rv, 2).row(row).performClick()
        val kinds = { (ShadowDialog.getLatestDialog()?.window?.decorView as? ViewGroup)?.let { find(it) as? RecyclerView } }
        // Exactly three kinds are expected, and at least one laid-out row, before titles are
        // matched.
        assertTrue(AppRun.runUntil { kinds()?.adapter?.itemCount == 3 && kinds()!!.childCount > 0 })
        // Below, the first of the three positions whose title equals kind is clicked; if none
        // matches, first throws NoSuchElementException.
        val kindsList = kinds()!!
        (0 until 3).first { kindsList.row(it).findViewById<TextView>(R.id.title).text.toString() == kind }.let { kindsList.row(it).performClick() }
    }

    /**
     * Depth-first search that returns the first RecyclerView at or below view, or null when the
     * tree has none.
     */
    private fun find(view: View): View? = view as? RecyclerView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** EasyImage's request code for its chooser. */
    private val CHOOSER = 34961

    /**
     * Exactly one complaint row is expected: the product chosen as a complaint on the products
     * page.
     */
    private fun ReturnSelectShipment.complaint(): View = list(R.id.complaintRv, 1).row(0)

    /** Picks a photo file made here for the complaint row, as the chooser would give it back, and waits for its upload. */
    private fun MainActivity.addPhoto(shipment: ReturnSelectShipment, uploaded: Int) {
        // The shipment page slides in: the button is found again until it shows within the window.
        val addPhoto = { shipment.complaint().findViewById<View>(R.id.add_photo) }
        // addPhoto is looked up again on each poll, since the row can be rebound while the page
        // moves.
        assertTrue(AppRun.runUntil { AppRun.withinWindow(addPhoto()) })
        addPhoto().tapShown()
        // The chooser the button started is read from the shadow activity and must carry
        // ACTION_CHOOSER.
        val chooser = shadowOf(this).nextStartedActivityForResult
        // A 2048-byte file, each byte its index truncated to a byte, serves as the picked photo.
        val photo = File.createTempFile("zdjecie", ".jpg", cacheDir).apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // The shadow resolver hands these bytes to any code that opens the file Uri through
        // contentResolver.
        shadowOf(contentResolver).registerInputStream(Uri.fromFile(photo), photo.inputStream())
        // The chooser's answer, as the system hands it to the fragment that asked.
        shipment.onActivityResult(CHOOSER, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // For the third call, for example, this waits for three stored photos of order 50102 and
        // an emptied selectedProductCode. On timeout, the message lists the order-returns requests
        // and the code still held.
        assertTrue(server.requests.filter { "order-returns" in it }.toString() + shipment.selectedProductCode,
            AppRun.runUntil { server.returnsState.photos[50102L]?.size == uploaded && shipment.selectedProductCode.isEmpty() })
    }

    @Test
    fun aReturnAndAComplaintWithPhotosArePlacedFromTheOrdersReturnButton() {
        // Camera permission is granted before launch, ahead of the photo steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = launch("pl.zenvalix://order_details?id=50102", "jan@example.com", "tajne456")
        // The return button appears only once the order details have loaded.
        assertTrue(AppRun.runUntil { activity.findViewById<View>(R.id.return_order_button)?.isShown == true })
        activity.findViewById<View>(R.id.return_order_button).performClick()
        val products = activity.page<ReturnSelectProducts>()
        // Row 0 becomes a plain return and row 1 a complaint, so the shipment page shows one
        // complaint row.
        products.choose(0, "Zwrot")
        products.choose(1, "Reklamacja")
        products.requireView().findViewById<View>(R.id.btn_next).performClick()
        val shipment = activity.page<ReturnSelectShipment>()
        // Passes 1, 2, 3 and 4 as the expected stored counts, one per added photo.
        repeat(4) { activity.addPhoto(shipment, it + 1) }
        val photos = { shipment.complaint().findViewById<RecyclerView>(R.id.photo_recycler) }
        assertTrue(AppRun.runUntil { photos().childCount == 4 })
        photos().getChildAt(0).findViewById<View>(R.id.delete).tapShown()
        // Deleting the first photo must drop the stub's count from 4 to 3, clear the selected code
        // and leave three thumbnails.
        assertTrue(AppRun.runUntil { server.returnsState.photos[50102L]?.size == 3 && shipment.selectedProductCode.isEmpty() && photos().childCount == 3 })
        shipment.complaint().findViewById<EditText>(R.id.description).setText("Obcas odkleił się po tygodniu.")
        // Four shipment methods are expected, and the first one is picked.
        val methods = shipment.list(R.id.shipmentRv, 4)
        methods.row(0).performClick()
        // The chosen row's root is the row itself, its border unlike an unchosen row's.
        val root = { i: Int -> methods.row(i).findViewById<View>(R.id.shipment_method_root) }
        // The chosen row must be laid out with a non-zero size and must draw a different
        // background from row 1.
        assertTrue(AppRun.runUntil { root(0).isShown && root(0).width > 0 && root(0).height > 0 && root(0).background.constantState != root(1).background.constantState })
        // Fills the sender's name and address fields of the shipment page.
        mapOf(R.id.firstName to "Jan", R.id.lastName to "Kowalski", R.id.city to "Gdynia", R.id.street to "Morska", R.id.houseNo to "7", R.id.postCode to "81-300")
            .forEach { (id, text) -> shipment.requireView().findViewById<EditTextFloatingHintB2b>(id).setText(text) }
        // Snapshot of the return numbers, so exactly one new return is expected.
        val before = server.returnsState.numbers
        shipment.requireView().findViewById<View>(R.id.btnNext).performClick()
        assertTrue(AppRun.runUntil { server.returnsState.numbers.size == before.size + 1 })
        // The summary of the new return holds order 50102, the list [1, 2], the photo count 3 left
        // after the deletion, and false in the slot the cancel test expects to turn true.
        assertEquals(listOf(50102L, listOf(1, 2), 3, false), server.returnsState.summary(server.returnsState.numbers.last()))
    }

    @Test
    fun noProductChosenIsNotSentAndAPlainReturnShowsNoComplaintOrExchange() {
        // This deep link opens the products page of order 50102 directly.
        val activity = launch("pl.zenvalix://returns?orderId=50102", "jan@example.com", "tajne456")
        val products = activity.page<ReturnSelectProducts>()
        products.list(R.id.products_rv, 2)
        // Counts set-items posts before the tap; the equal count after it shows that nothing was
        // sent.
        val sent = server.requests.count { it == "POST order-returns/set-items" }
        products.requireView().findViewById<View>(R.id.btn_next).performClick()
        // Pressing next with no product chosen must show the prompt to pick one.
        assertTrue(AppRun.runUntil { "Wybierz produkt do zwrotu lub wymiany" in AppRun.visibleTexts(activity) })
        assertEquals(sent, server.requests.count { it == "POST order-returns/set-items" })
        products.choose(0, "Zwrot")
        products.requireView().findViewById<View>(R.id.btn_next).performClick()
        val shipment = activity.page<ReturnSelectShipment>()
        val count = shipment.requireView().findViewById<TextView>(R.id.selectedItemCount)
        // Waits until the selected count reads 1 for the single product returned.
        assertTrue(AppRun.runUntil { count.text.toString() == "1" })
        // Only shown views count in texts, so neither a complaint nor an exchange section is
        // visible for a plain return.
        assertTrue(texts(shipment.requireView()).let { "Wybrane produkty" in it && "Reklamacja" !in it && "Wymiana" !in it })
    }

    @Test
    fun aCancelledPendingReturnShowsCancelledInMyReturns() {
        val activity = launch("pl.zenvalix://my_returns", "jan@example.com", "tajne456")
        activity.openReturn("ZW/2026/102")
        // The opened return is an exchange whose status is in transit.
        assertTrue(AppRun.visibleTexts(activity).containsAll(listOf("Botki na obcasie", "Wymiana", "W drodze do magazynu")))
        activity.findViewById<View>(R.id.btn_cancel).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the dialog must end in the cancelled toast.
        assertTrue(AppRun.runUntil { ShadowToast.getTextOfLatestToast() == "Zwrot anulowany" })
        // Index 3 of the stub's summary is the cancelled flag.
        assertEquals(true, server.returnsState.summary("ZW/2026/102")!![3])
        // Going back and opening the return again makes the details show the updated status.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.openReturn("ZW/2026/102")
        // Once cancelled, the return shows the cancelled status, and its cancel button is no
        // longer shown.
        assertTrue(AppRun.runUntil { "Anulowany" in AppRun.visibleTexts(activity) && !activity.findViewById<View>(R.id.btn_cancel).isShown })
    }

    @Test
    fun aDpdPointChosenOnTheReturnsMapGoesIntoThePlacedReturn() {
        val app = RuntimeEnvironment.getApplication()
        // Location permissions are granted and the network provider is enabled so a position can
        // be simulated below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val activity = launch("pl.zenvalix://returns?orderId=50102", "jan@example.com", "tajne456")
        val products = activity.page<ReturnSelectProducts>()
        products.choose(0, "Wymiana")
        products.requireView().findViewById<View>(R.id.btn_next).performClick()
        val shipment = activity.page<ReturnSelectShipment>()
        // Waits until the shipment page is resumed before it picks method row 3 and opens point
        // selection.
        assertTrue(AppRun.runUntil { shipment.isResumed })
        shipment.list(R.id.shipmentRv, 4).row(3).performClick()
        shipment.requireView().findViewById<View>(R.id.choose_point).performClick()
        val map = activity.page<ReturnMapFragment>()
        // Markers are counted as the children of the SupportMapFragment's view.
        val markers = { map.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().first().view as ViewGroup }
        // The phone's position, near one DPD point of the stub's.
        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 52.2297; longitude = 21.0122 })
        // A single marker is expected near the simulated position.
        assertTrue(AppRun.runUntil { markers().childCount == 1 })
        markers().getChildAt(0).performClick()
        // Tapping the marker shows the point's name on the map page.
        assertTrue("DPD Pickup Kiosk" in texts(map.requireView()))
        map.requireView().findViewById<View>(R.id.selectedBtn).performClick()
        // After selection, the shipment page shows the point's name, street, postcode and city.
        assertTrue(AppRun.runUntil { texts(shipment.requireView()).containsAll(listOf("DPD Pickup Kiosk", "Nowy Świat 15", "00-029", "Warszawa")) })
        val before = server.returnsState.numbers.size
        shipment.requireView().findViewById<View>(R.id.btnNext).performClick()
        assertTrue(AppRun.runUntil { server.returnsState.numbers.size == before + 1 })
        // The stub stores the chosen point's code with the newly placed return.
        assertEquals("PL10420", server.returnsState.point(server.returnsState.numbers.last()))
        val page = activity.page<ReturnSummary>().requireView().findViewById<WebView>(R.id.web_view)
        val url = { shadowOf(page).lastLoadedUrl }
        // The summary WebView must load the complete URL built from the zenvalix.apiUrl system
        // property.
        assertTrue(AppRun.runUntil { url()?.startsWith(System.getProperty("zenvalix.apiUrl") + "order-returns/complete?id=") == true })
        // The summary step's page is the placed return's (asked for by its numeric id).
        val html = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url()!!).build()).execute().use { it.body!!.string() }
        // On failure, the message is the fetched HTML itself.
        assertTrue(html, "Zwrot ${server.returnsState.numbers.last()} przyjęty" in html)
    }
}
