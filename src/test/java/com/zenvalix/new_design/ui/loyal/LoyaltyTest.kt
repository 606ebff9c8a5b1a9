/*
 * Drives the loyalty club, points, promotions and inbox screens through a real MainActivity under
 * Robolectric, against a stub server shared by every test. Each test signs in, builds the activity
 * with a VIEW intent carrying a deep link, then polls with AppRun.runUntil until the expected
 * fragment is in the main container and the expected texts are visible. Tests seed server state
 * such as carts, change notices and membership before launching, and afterwards check what the
 * server recorded: requests, agreements, membership and read messages. The server outlives a
 * single test, so stopApp puts back the parts these tests change.
 */
package com.zenvalix.new_design.ui.loyal

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.AppRun
import com.zenvalix.AppRun.tapShown
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.fragment.LoyalInfoFragment
import com.zenvalix.fragment.OnlyLoyalFragment
import com.zenvalix.fragment.PromotionDetailsFragment
import com.zenvalix.fragment.PromotionFragment
import com.zenvalix.fragment.userProfile.MyPointsFragment
import com.zenvalix.new_design.ui.cart.CartFragment
import com.zenvalix.new_design.ui.loyal.join.JoinLoyalFragment
import com.zenvalix.new_design.ui.notificationDetails.NotificationDetailsFragment
import com.zenvalix.new_design.ui.notifications.NotificationsFragment
import com.zenvalix.new_design.ui.orderDetails.OrderDetailsFragment
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserRepository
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
class LoyaltyTest {

    /**
     * One server object for the whole run, so membership, coupons and carts changed here stay
     * changed until stopApp resets them.
     */
    private val server = RunningServer.server

    @After
    fun stopApp() {
        // The app is stopped before the server state is touched. Then the club state, the applied
        // coupon and the cart that the cart tests fill are cleared, so the next test starts with a
        // non-member and an empty cart.
        AppRun.stopApp()
        server.loyalty.reset()
        server.cartState.coupon = null
        server.accounts.user("jan@example.com")!!.cart.clear()
    }

    /** Starts the app signed in as [email], at [link]. */
    private fun launch(email: String, password: String, link: String): MainActivity = start(email, password, link).get()

    /**
     * Returns the controller rather than the activity so a test can rebuild it with AppRun.rebuilt
     * to simulate a rotation. Sign-in is asserted, so a failed sign-in stops the test here instead
     * of surfacing later as a missing screen.
     */
    private fun start(email: String, password: String, link: String): ActivityController<MainActivity> {
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        assertTrue(AppRun.signIn(email, password))
        // setup() takes the activity through create, start and resume with the deep link already
        // in its intent.
        return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
    }

    /**
     * The fragment currently in the main container; null until the first one is added.
     */
    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * On timeout the failure message is the list of texts that were visible, which shows what the
     * screen had instead.
     */
    private fun MainActivity.awaitTexts(vararg texts: String) =
        assertTrue(AppRun.visibleTexts(this).toString(), AppRun.runUntil { AppRun.visibleTexts(this).containsAll(texts.toList()) })

    /** The shown rows of the list [id] in the shown screen, once it has [count]. */
    private fun MainActivity.rows(id: Int, count: Int): List<View> {
        // A lambda, so each call finds the list again in the current fragment's view; a fragment
        // that is replaced or recreated while we wait is still seen.
        val list = { shown()?.view?.findViewById<RecyclerView>(id) }
        // A missing list counts as zero rows, so the wait continues instead of failing on null.
        assertTrue(AppRun.runUntil { (list()?.childCount ?: 0) >= count })
        // Only laid-out children are returned, not every adapter item, so an index past the
        // visible rows would fail.
        return (0 until list()!!.childCount).map { list()!!.getChildAt(it) }
    }

    /** Ticks the join screen's agreement in row [row] (the club's rules first). */
    private fun MainActivity.tickAgreement(row: Int) = rows(R.id.agreement_rv, 2)[row].findViewById<View>(R.id.cb_agreement).tapShown()

    /**
     * The `!!` and requireView fail the test if no fragment is shown or its view is not created
     * yet.
     */
    private fun MainActivity.join() = shown()!!.requireView().findViewById<View>(R.id.join_to_club_button).tapShown()

    @Test
    fun rewardsInfoShowsTheProgrammesTextAndLevels() {
        val activity = launch("anna@example.com", "haslo123", "pl.zenvalix://rewards_info")
        // The info screen loads its texts asynchronously, so its type is awaited before its texts.
        assertTrue(AppRun.runUntil { activity.shown() is LoyalInfoFragment })
        activity.awaitTexts("Zbieraj punkty za zakupy i wymieniaj je na rabaty.", "1 zł wydany w sklepie to 1 punkt.", "Poziomy klubu", "od 1000 pkt", "Gold")
    }

    @Test
    fun clubChangesKeepTheirTitleAndOkButtonWhenRebuiltAndOkGoesBack() {
        // Uses start instead of launch so the controller is kept for the rebuild below.
        val started = start("anna@example.com", "haslo123", "pl.zenvalix://update_loyal")
        assertTrue(AppRun.runUntil { started.get().shown() is LoyalInfoFragment })
        // A rotation keeps the screen's mode.
        val activity = AppRun.rebuilt(started).get()
        assertTrue(AppRun.runUntil { activity.shown() is LoyalInfoFragment })
        activity.awaitTexts("Zmiany w ZenvaLix Club", "Poziomy klubu")
        // OK must close this screen; the test checks only that it is gone, not which screen
        // follows.
        activity.findViewById<View>(R.id.ok_button).tapShown()
        assertTrue(AppRun.runUntil { activity.shown() !is LoyalInfoFragment })
    }

    @Test
    fun joiningWithTheClubsAgreementMakesTheUserAMemberAndShowsTheirPoints() {
        // This account is not a club member, so the join flow can run.
        val activity = launch("jan@example.com", "tajne456", "pl.zenvalix://club_join")
        assertTrue(AppRun.runUntil { activity.shown() is JoinLoyalFragment })
        activity.awaitTexts("Akceptuję regulamin Zenvalix Club", "Chcę dostawać oferty klubowe")
        // A screen opens over the join screen (as a link in its texts opens one), and back comes to it.
        NavHelper.uri(Uri.parse("pl.zenvalix://rewards_info")).sendEvent()
        // The info screen replaces the join screen in the container, and back must restore the
        // join screen with its list still tickable.
        assertTrue(AppRun.runUntil { activity.shown() is LoyalInfoFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.runUntil { activity.shown() is JoinLoyalFragment })
        // Row 0 is the club's rules, the agreement that joining requires.
        activity.tickAgreement(0)
        activity.join()
        // Both conditions are polled together: the server must record membership and the app must
        // move on to the points screen.
        assertTrue(AppRun.runUntil { server.loyalty.isMember("jan@example.com") && activity.shown() is MyPointsFragment })
        // The agreement is stored on the server account under "rewards_program".
        assertTrue(server.accounts.user("jan@example.com")!!.agreed("rewards_program"))
        // The app's own repository must also report membership, not only the server.
        assertTrue(get<UserRepository>(UserRepository::class.java).isRewardsProgramMember())
        // The new member's balance is 300 of the 1000 that this level needs.
        activity.awaitTexts("Bronze", "300/1000")
    }

    @Test
    fun joiningWithoutTheRequiredAgreementIsRefused() {
        val activity = launch("jan@example.com", "tajne456", "pl.zenvalix://join_rewards_program")
        assertTrue(AppRun.runUntil { activity.shown() is JoinLoyalFragment })
        // Only row 1, the offers agreement, is ticked; the rules stay unticked.
        activity.tickAgreement(1)
        // The request count is taken before the tap, so the check below looks only at requests
        // made by this join attempt.
        val sent = server.requests.size
        activity.join()
        assertTrue(AppRun.runUntil { activity.getString(R.string.agreement_needed) in AppRun.visibleTexts(activity) })
        // Refusal has to happen in the app: no request mentioning agreements is sent, and the
        // server still has no membership.
        assertFalse(server.requests.drop(sent).any { "agreements" in it } || server.loyalty.isMember("jan@example.com"))
    }

    @Test
    fun theCartsPointsRowOffersTheClubToAUserOutsideIt() {
        // A line for product 1011, quantity 1, is put in the server cart before launch, so the
        // cart has content and shows its points row.
        server.accounts.user("jan@example.com")!!.cart[1011L] = 1
        val activity = launch("jan@example.com", "tajne456", "pl.zenvalix://cart")
        // The club button is tapped only once it is actually shown, not merely inflated.
        assertTrue(AppRun.runUntil { activity.shown() is CartFragment && activity.findViewById<View>(R.id.zenvalix_club_button_container)?.isShown == true })
        activity.findViewById<View>(R.id.zenvalix_club_button_container).tapShown()
        assertTrue(AppRun.runUntil { activity.shown() is JoinLoyalFragment })
    }

    @Test
    fun myPointsShowTheBalanceLevelAndHistoryOfEachType() {
        // A change notice without a date has no row of its own.
        server.loyalty.changeInfo = mapOf("title" to "Nowy regulamin klubu")
        // This account is a Silver member with a point history on the server.
        val activity = launch("anna@example.com", "haslo123", "pl.zenvalix://my_points")
        assertTrue(AppRun.runUntil { activity.shown() is MyPointsFragment })
        // The default history view shows the active entries, for example the welcome bonus and the
        // order's +200.
        activity.awaitTexts("Silver", "1250/3000", "Premia powitalna", "Zamówienie 50231", "+200")
        // The review points belong to the inactive history, so they must not appear yet.
        assertFalse("Punkty za recenzję" in AppRun.visibleTexts(activity))
        activity.findViewById<View>(R.id.inactivePoints).tapShown()
        // The inactive view is shown when the review entry is visible and the welcome bonus is
        // not.
        val inactiveShown = { "Punkty za recenzję" in AppRun.visibleTexts(activity) && "Premia powitalna" !in AppRun.visibleTexts(activity) }
        assertTrue(AppRun.runUntil(done = inactiveShown))
        // A reload of the points keeps the chosen history.
        val loads = { server.requests.count { it.endsWith("users/my-points.json") } }
        // Server requests for the points file are counted before the reload, so the wait below
        // sees a new one.
        val before = loads()
        (activity.shown() as MyPointsFragment).viewModel.forceLoadData()
        // Waits until the reload has actually reached the server.
        assertTrue(AppRun.runUntil { loads() > before })
        // runUntil with the negated condition must not succeed during the 2_000 wait, so the
        // inactive view has to survive the reload the whole time.
        assertFalse(AppRun.visibleTexts(activity).toString(), AppRun.runUntil(2_000) { !inactiveShown() })
    }

    @Test
    fun theMembersOnlyScreenJoinsWithItsCodeAndGoesBackToTheCartWithIt() {
        // The cart needs a line so the cart screen loads fully before the members-only event is
        // sent.
        server.accounts.user("jan@example.com")!!.cart[1011L] = 1
        val activity = launch("jan@example.com", "tajne456", "pl.zenvalix://cart")
        assertTrue(AppRun.runUntil { activity.shown() is CartFragment })
        // What the cart sends for a members-only code.
        NavHelper.endpoint(DeeplinkEndpoints.ONLY_LOYAL).addString("KLUB15").sendEvent()
        assertTrue(AppRun.runUntil { activity.shown() is OnlyLoyalFragment })
        // The members-only screen shows the code it received.
        activity.awaitTexts("KLUB15")
        // Join from here opens the usual join screen.
        activity.findViewById<View>(R.id.btn_join).tapShown()
        assertTrue(AppRun.runUntil { activity.shown() is JoinLoyalFragment })
        activity.tickAgreement(0)
        activity.join()
        // After joining, the app returns to the cart and the server has the code applied as the
        // cart's coupon.
        assertTrue(AppRun.runUntil { activity.shown() is CartFragment && server.cartState.coupon == "KLUB15" })
    }

    @Test
    fun myPromotionsListTheMembersCouponsAndATapOpensItsDetails() {
        val activity = launch("anna@example.com", "haslo123", "pl.zenvalix://my_promotions")
        assertTrue(AppRun.runUntil { activity.shown() is PromotionFragment })
        // Waits until three coupon rows are laid out; rows holds those views for the lookups
        // below.
        val rows = activity.rows(R.id.recycler_view_coupons, 3)
        activity.awaitTexts("-10% na nową kolekcję", "Darmowa dostawa Silver", "Prezent Gold", "Silver")
        // The Gold coupon is above the user's Silver level shown on screen, and its row must be
        // drawn at alpha 0.5.
        assertEquals(0.5f, rows.first { "Prezent Gold" in rowTexts(it) }.alpha)
        // The row is matched by its text, not by its position, so a change in row order does not
        // break the test.
        rows.first { "Darmowa dostawa Silver" in rowTexts(it) }.tapShown()
        assertTrue(AppRun.runUntil { activity.shown() is PromotionDetailsFragment })
        activity.awaitTexts("Darmowa dostawa Silver", "Darmowa dostawa każdego zamówienia.", "Dla poziomu Silver i wyższych.")
    }

    @Test
    fun aPromotionAboveTheUsersLevelIsRefused() {
        // The promotion with id 13 is above this member's level.
        val activity = launch("anna@example.com", "haslo123", "pl.zenvalix://promotion_details?id=13")
        assertTrue(AppRun.runUntil { activity.shown() is PromotionDetailsFragment })
        // The details screen opens but shows the refusal text instead of the promotion.
        activity.awaitTexts("Ta promocja jest dla wyższego poziomu klubu.")
    }

    @Test
    fun promotionsOfAUserOutsideTheClubInviteThemToJoin() {
        // A non-member gets an invitation instead of coupons.
        val activity = launch("jan@example.com", "tajne456", "pl.zenvalix://promotions")
        assertTrue(AppRun.runUntil { activity.shown() is PromotionFragment })
        activity.awaitTexts("Dołącz do Zenvalix Club, aby dostawać kupony.")
    }

    /**
     * Collects the texts of a row depth-first in child order. TextView subclasses such as buttons
     * count as text; any other non-group view adds nothing.
     */
    private fun rowTexts(row: View): List<String> = when (row) {
        is android.view.ViewGroup -> (0 until row.childCount).flatMap { rowTexts(row.getChildAt(it)) }
        is TextView -> listOf(row.text.toString())
        else -> emptyList()
    }

    /**
     * Opens the inbox as the Silver member and waits for its screen; shared by the inbox tests.
     */
    private fun inbox(): MainActivity {
        val activity = launch("anna@example.com", "haslo123", "pl.zenvalix://notifications")
        assertTrue(AppRun.runUntil { activity.shown() is NotificationsFragment })
        return activity
    }

    @Test
    fun theInboxListsEachGroupsMessagesReadAndUnread() {
        val activity = inbox()
        // The group names and the first group's messages come from the stub server.
        activity.awaitTexts("Zakupy i zwroty", "Inne", "Zamówienie 50231 wysłane", "Zwrot przyjęty")
        // The status bar marks unread messages: the first row is unread and the second is read, so
        // the bars are VISIBLE and GONE.
        val statusBars = activity.rows(R.id.messages_recyclerview, 2).map { it.findViewById<View>(R.id.status_bar).visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE), statusBars)
        // Switching to the other group shows that group's messages.
        activity.findViewById<View>(R.id.others).tapShown()
        activity.awaitTexts("Nowe kupony w klubie", "Wyprzedaż do -50%")
    }

    @Test
    fun aMessageTappedInTheInboxIsShownAndThenListedAsRead() {
        val activity = inbox()
        // Row 0 is the unread shipping message.
        activity.rows(R.id.messages_recyclerview, 2)[0].tapShown()
        assertTrue(AppRun.runUntil { activity.shown() is NotificationDetailsFragment })
        activity.awaitTexts("Zamówienie 50231 wysłane", "Paczka jest w drodze, kurier DPD dostarczy ją jutro.")
        // The server records reads as the account email and the message id joined by a slash.
        assertTrue(AppRun.runUntil { "anna@example.com/n1" in server.loyalty.read })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.runUntil { activity.shown() is NotificationsFragment })
        // Looked up again on each call, because the list is rebuilt when back returns to the
        // inbox.
        val firstRow = { activity.shown()?.view?.findViewById<RecyclerView>(R.id.messages_recyclerview)?.getChildAt(0) }
        // Back in the inbox, the same message must now be shown as read, with its status bar GONE.
        assertTrue(AppRun.runUntil { "Zamówienie 50231 wysłane" in AppRun.visibleTexts(activity) && firstRow()?.findViewById<View>(R.id.status_bar)?.visibility == View.GONE })
    }

    @Test
    fun aMessagesLinkOpensItsScreen() {
        // The link carries only the message id; the screen fetches the message itself.
        val activity = launch("anna@example.com", "haslo123", "pl.zenvalix://notification_details?notificationId=n1")
        assertTrue(AppRun.runUntil { activity.shown() is NotificationDetailsFragment })
        // The button shows before the message comes; its link is set with the message's title.
        activity.awaitTexts("Zamówienie 50231 wysłane")
        // The button's link leads to the details of the order named in the message.
        activity.findViewById<View>(R.id.open_link_button).tapShown()
        assertTrue(AppRun.runUntil { activity.shown() is OrderDetailsFragment })
        // The order details screen shows that order's number.
        activity.awaitTexts("50231")
    }
}
