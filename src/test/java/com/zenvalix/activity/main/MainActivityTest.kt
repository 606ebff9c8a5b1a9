package com.zenvalix.activity.main

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.zenvalix.AppRun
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
import com.zenvalix.stub.RunningServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(StubServerRunner::class)
class MainActivityTest {

    @After
    fun stopApp() {
        AppRun.stopApp()
    }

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
        AppRun.awaitStartUp()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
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
    fun deepLinkOpensCart() = assertLinkOpens("pl.zenvalix://cart", CartFragment::class.java)

    @Test
    fun deepLinkThatNeedsSignInOpensLoginForAGuest() = assertLinkOpens("pl.zenvalix://my_orders", LogInFragment::class.java)

    @Test
    fun shopWebLinkOpensItsCategory() = assertLinkOpens("https://shop.example/kobiety/sukienki", ProductListFragment::class.java,
        listOf("Sukienka midi w kwiaty", "Sukienka koktajlowa"))

    /** Launches the app with [link] and waits for [screen] to be the shown fragment, showing [texts]. */
    private fun assertLinkOpens(link: String, screen: Class<out Fragment>, texts: List<String> = emptyList()) {
        launchedBefore()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val shown = AppRun.runUntil {
            screen.isInstance(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
        }
        assertTrue(activity.supportFragmentManager.fragments.toString(), shown)
        assertTrue(AppRun.visibleTexts(activity).toString(), AppRun.runUntil { AppRun.visibleTexts(activity).containsAll(texts) })
    }

    @Test
    fun bottomMenuOpensEachTab() {
        launchedBefore()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_menu)
        mapOf(
            R.id.menu_categories to CategoriesFragment::class.java,
            R.id.menu_wishlist to WishListFragment::class.java,
            R.id.menu_cart to CartFragment::class.java,
            R.id.menu_profile to ProfileFragment::class.java,
            R.id.menu_home to HomePageFragment::class.java,
        ).forEach { (item, screen) ->
            menu.selectedItemId = item
            assertTrue(screen.simpleName, AppRun.runUntil {
                screen.isInstance(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
            })
        }
    }

    @Test
    fun cartBadgeFollowsTheServersCart() {
        launchedBefore()
        RunningServer.server.cart.clear()
        RunningServer.server.cart[1011L] = 2
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_menu).getOrCreateBadge(R.id.menu_cart)
            assertTrue(AppRun.runUntil { badge.isVisible && badge.number == 2 })
        } finally {
            RunningServer.server.cart.clear()
        }
    }
}
