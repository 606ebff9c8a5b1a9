/*
 * Drives MainActivity in Robolectric against the stub shop server that StubServerRunner starts,
 * and checks which screen the app reaches from a launch, a first launch, deep links, shop web
 * links and the bottom menu. Most tests raise the stored launch count and wait for start-up, then
 * build the activity. They then poll with AppRun.runUntil until the expected fragment fills the
 * container or the expected texts show. Stub state outlives a test, so tests reset it or compare
 * against an earlier count.
 */
package com.zenvalix.activity.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.zenvalix.AppRun
import com.zenvalix.AppRun.tapShown
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.FirstLaunchActivity
import com.zenvalix.new_design.ui.authorization.login.LogInFragment
import com.zenvalix.new_design.ui.cart.CartFragment
import com.zenvalix.new_design.ui.listing.ProductListFragment
import com.zenvalix.new_design.ui.categories.CategoriesFragment
import com.zenvalix.new_design.ui.home.HomePageFragment
import com.zenvalix.new_design.ui.profile.ProfileFragment
import com.zenvalix.new_design.ui.wishlist.WishListFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.stub.RunningServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(StubServerRunner::class)
class MainActivityTest {

    /**
     * Runs after every test, failing ones too. It lets the SDK finish building, ends the test's
     * activities and stops Koin, so the next test's app starts fresh.
     */
    @After
    fun stopApp() {
        AppRun.stopApp()
    }

    /**
     * A launch count above its start value keeps MainActivity off the first-launch screen. It must
     * be raised before the activity is built.
     */
    private fun launchedBefore() {
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
    }

    @Test
    fun launcherReachesHomePageWithStubData() {
        launchedBefore()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The hot deal may come before the other home sections and be the only row for a while: either row shows the stub's data.
        val shown = AppRun.runUntil { AppRun.visibleTexts(activity).any { it.contains("Darmowa dostawa od 199") || it == "GORACE20" } }
        assertTrue(AppRun.visibleTexts(activity).toString(), shown)
    }

    @Test
    fun firstLaunchShowsStartScreenWhoseContinueOpensMain() {
        // Without launchedBefore the launch count stays at its start value, so MainActivity hands
        // over to FirstLaunchActivity.
        AppRun.awaitStartUp()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // nextStartedActivity takes the oldest intent off the shadow's queue; a second call would
        // give the next one, or null.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FirstLaunchActivity::class.java.name, started.component?.className)

        val firstLaunch = Robolectric.buildActivity(FirstLaunchActivity::class.java, started).setup().get()
        assertTrue(AppRun.runUntil { "Zwrot do 30 dni" in AppRun.visibleTexts(firstLaunch) })
        firstLaunch.findViewById<android.view.View>(R.id.continueButton).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(firstLaunch).nextStartedActivity.component?.className)
        assertTrue(firstLaunch.isFinishing)
        // Finished activities go, as on a device; else they would take the navigation events of later tests.
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun firstLaunchLoginFormTakesItsOwnTapsAndSignsIn() {
        AppRun.awaitStartUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val started = shadowOf(main.get()).nextStartedActivity
        // The finished main activity goes, as on a device; else it would take the start screen's navigation events.
        main.pause().stop().destroy()
        val firstLaunch = Robolectric.buildActivity(FirstLaunchActivity::class.java, started).setup().get()
        assertTrue(AppRun.runUntil { "Zwrot do 30 dni" in AppRun.visibleTexts(firstLaunch) })
        firstLaunch.findViewById<View>(R.id.login_button).performClick()
        // The login button puts a fragment into the container; the safe calls keep the wait
        // null-safe until that fragment's password field is shown.
        assertTrue(AppRun.runUntil { firstLaunch.supportFragmentManager.findFragmentById(R.id.fragment_container)?.view?.findViewById<View>(R.id.password_input)?.isShown == true })
        val form = firstLaunch.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        val password = form.findViewById<TextInputEditText>(R.id.password_input)
        assertTrue(AppRun.withinWindow(password))
        // A finger on the password field, at its middle height near its start, where the start buttons lie under the form: the field takes it.
        val at = IntArray(2).also { password.getLocationInWindow(it) }
        // The point is an eighth of the way in from the field's left edge and halfway down. For a
        // field at window position (40, 600) measuring 320 by 56 px, that is (80, 628).
        val x = at[0] + password.width / 8f
        val y = at[1] + password.height / 2f
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { firstLaunch.dispatchTouchEvent(it) }.recycle()
        }
        // The condition never holds, so this only runs the looper for about 200 ms to let the tap
        // settle; the false result is ignored.
        AppRun.runUntil(200) { false }
        assertTrue(password.hasFocus())
        assertTrue(shadowOf(firstLaunch).nextStartedActivity == null)
        // The runner keeps the stub's package out of the sandbox, so its sessions outlive tests.
        // Sessions are therefore counted before the sign-in and compared with that count plus one.
        val sessions = { RunningServer.server.accounts.sessions.values.count { it.email == "anna@example.com" } }
        val before = sessions()
        form.findViewById<TextInputEditText>(R.id.email_input).setText("anna@example.com")
        password.setText("haslo123")
        form.findViewById<View>(R.id.login_button).tapShown()
        // The sign-in must both open one new session on the stub and end the start screen with
        // RESULT_OK.
        assertTrue(AppRun.runUntil { sessions() == before + 1 && shadowOf(firstLaunch).resultCode == Activity.RESULT_OK })
        assertTrue(get<UserRepository>(UserRepository::class.java).isUserLoggedIn())
    }

    @Test
    fun deepLinkOpensCart() = assertLinkOpens("pl.zenvalix://cart", CartFragment::class.java)

    @Test
    fun deepLinkThatNeedsSignInOpensLoginForAGuest() = assertLinkOpens("pl.zenvalix://my_orders", LogInFragment::class.java)

    @Test
    fun shopWebLinkOpensItsCategory() = assertLinkOpens("https://shop.example/kobiety/sukienki", ProductListFragment::class.java,
        listOf("Sukienka midi w kwiaty", "Sukienka koktajlowa"))

    /** Launches the app with [link] and waits for [screen] to be the shown fragment, showing [texts]. */
    private fun assertLinkOpens(link: String, screen: Class<out Fragment>, texts: List<String> = emptyList()) {
        // The link rides on the launching intent, so MainActivity reads it while it is being
        // created.
        launchedBefore()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val shown = AppRun.runUntil {
            screen.isInstance(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
        }
        assertTrue(activity.supportFragmentManager.fragments.toString(), shown)
        // containsAll of an empty list is always true, so for links given no texts this check
        // passes at the first poll.
        assertTrue(AppRun.visibleTexts(activity).toString(), AppRun.runUntil { AppRun.visibleTexts(activity).containsAll(texts) })
    }

    @Test
    fun bottomMenuOpensEachTab() {
        launchedBefore()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_menu)
        // mapOf keeps insertion order, so the tabs are chosen in this order and the loop ends back
        // on the home page.
        mapOf(
            R.id.menu_categories to CategoriesFragment::class.java,
            R.id.menu_wishlist to WishListFragment::class.java,
            R.id.menu_cart to CartFragment::class.java,
            R.id.menu_profile to ProfileFragment::class.java,
            R.id.menu_home to HomePageFragment::class.java,
        ).forEach { (item, screen) ->
            menu.selectedItemId = item
            // Setting selectedItemId runs the menu's listener as a tap would; each tab's simple
            // name serves as the failure message.
            assertTrue(screen.simpleName, AppRun.runUntil {
                screen.isInstance(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
            })
        }
        // The profile hides the menu; back from it, the menu shows again and a tab is within reach.
        menu.selectedItemId = R.id.menu_profile
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProfileFragment && !menu.isShown })
        activity.onBackPressedDispatcher.onBackPressed()
        // tapShown first asserts that the cart item lies within the window, which fails if the
        // menu stayed hidden after going back.
        menu.findViewById<View>(R.id.menu_cart).tapShown()
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is CartFragment })
    }

    @Test
    fun cartBadgeFollowsTheServersCart() {
        launchedBefore()
        // The stub's cart outlives tests, so it is emptied and then given product 1011 with 2 as
        // its value before the activity asks for it.
        RunningServer.server.cart.clear()
        RunningServer.server.cart[1011L] = 2
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // getOrCreateBadge returns the cart item's badge, making one if none exists, so the
            // poll reads the same badge the app sets.
            val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_menu).getOrCreateBadge(R.id.menu_cart)
            assertTrue(AppRun.runUntil { badge.isVisible && badge.number == 2 })
        } finally {
            RunningServer.server.cart.clear()
        }
    }
}
