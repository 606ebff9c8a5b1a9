package com.zenvalix.new_design.ui.cart

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.AppRun
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.util.helpers.PriceHelper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric

@RunWith(StubServerRunner::class)
class CartTest {

    private val server = RunningServer.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Puts [lines] (size id to quantity) in the stub's otherwise empty cart and opens [link]. */
    private fun open(link: String, vararg lines: Pair<Long, Int>): MainActivity {
        synchronized(server) {
            server.cart.clear()
            server.cart.putAll(lines)
            server.cartState.inactive.clear()
            server.cartState.coupon = null
            server.wishlist.clear()
        }
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
    }

    private fun MainActivity.shows(text: String) = AppRun.runUntil { AppRun.visibleTexts(this).any { text in it } }

    /** The row of the cart's product list that shows [name]. */
    private fun MainActivity.line(name: String): View {
        val list = findViewById<RecyclerView>(R.id.products_list)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row -> name in texts(row) }
    }

    /** The view of the shown dialog fragment [tag] (a bottom sheet). */
    private fun MainActivity.sheet(tag: String): View {
        assertTrue(tag, AppRun.runUntil { supportFragmentManager.findFragmentByTag(tag)?.view != null })
        return supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /** Taps row [position] of [list], scrolled to it first. */
    private fun tapRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        assertTrue(AppRun.runUntil { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun cartShowsTheStubsLinesAndChangesThem() {
        val activity = open("pl.zenvalix://cart", 1011L to 1, 2011L to 1)
        assertTrue(activity.shows("Botki na obcasie"))
        assertTrue(activity.shows(PriceHelper.getPriceTextForCart(529.89)))

        activity.line("Sukienka midi w kwiaty").findViewById<View>(R.id.add_button).performClick()
        assertTrue(AppRun.runUntil { server.cart[1011L] == 2 })
        assertTrue(activity.shows(PriceHelper.getPriceTextForCart(729.88)))

        activity.line("Sukienka midi w kwiaty").findViewById<View>(R.id.size).performClick()
        val sizes = activity.sheet("SelectProductSizeBottomSheet")
        tapRow(sizes.findViewById(R.id.product_size_list), 1)
        sizes.findViewById<View>(R.id.change_size_button).performClick()
        assertTrue(AppRun.runUntil { server.cart[1012L] == 2 && 1011L !in server.cart })

        activity.line("Botki na obcasie").findViewById<View>(R.id.remove_button).performClick()
        assertTrue(AppRun.runUntil { 2011L !in server.cart })
        assertTrue(activity.shows(activity.getString(R.string.remove_product)))
    }
}
