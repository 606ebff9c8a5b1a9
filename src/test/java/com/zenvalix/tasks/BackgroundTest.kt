package com.zenvalix.tasks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric

@RunWith(StubServerRunner::class)
class BackgroundTest {

    private val server = RunningServer.server
    private lateinit var activity: MainActivity

    @After
    fun stopApp() {
        AppRun.stopApp()
    }

    /** Starts the app (not its first launch) with [link]. */
    private fun launch(link: String) {
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
    }

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    /** The SDK's events that the stub received, as text. */
    private fun sdkEvents() = (server.sdkEvents as List<*>).map { it.toString() }

    @Test
    fun productViewAndAddToCartReachTheSdkAndTheWarehouse() {
        server.cart.clear()
        launch("pl.zenvalix://product?id=101")
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProductCardFragment })
        val card = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        assertTrue(AppRun.runUntil { sdkEvents().any { "product.view" in it && "101" in it } })

        var size: View? = null
        assertTrue(AppRun.runUntil { size = find(card) { it is TextView && it.isShown && it.text.toString() == "36" }; size != null })
        while (!size!!.hasOnClickListeners()) size = size!!.parent as View
        size!!.performClick()
        card.findViewById<View>(R.id.add_to_cart_button).performClick()
        assertTrue(AppRun.runUntil {
            server.liveState.warehouseCalls.any { it.startsWith("product_add_to_cart?") && "size=S" in it && "product_id=5901234101018" in it && "item_price=199.99" in it }
        })
    }

    @Test
    fun signingInMakesTheCartAskForItsRecommendationsAgain() {
        launch("pl.zenvalix://cart")
        val asked = { server.requests.count { "recommendations/v2/recommend/campaigns/" in it } }
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is CartFragment && asked() > 0 })
        val before = asked()
        // The session's change invalidates the user's cached data (CacheEvents.User.State): the cart asks again.
        assertTrue(AppRun.signIn("ola@example.com", "sekret789"))
        NavHelper.uri(Uri.parse("pl.zenvalix://cart")).sendEvent()
        assertTrue(AppRun.runUntil { asked() > before })
    }
}
