/*
 * Drives the live-stream screen under Robolectric against the stub shop server, reaching it by
 * deep link or from the home's live bar, and checks what it shows, plays and sends to the hub.
 * Each test goes through launch, which raises the stored launch count, waits for start-up, signs
 * in when asked and builds MainActivity; live() then waits until the live fragment shows its three
 * products. The stub's liveState belongs to the server that the whole class shares, so a test that
 * changes it puts it back, and stopApp runs after every test.
 */
package com.zenvalix.stream

import androidx.test.platform.app.InstrumentationRegistry
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.zenvalix.AppRun
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.new_design.ui.home.HomePageFragment
import com.zenvalix.new_design.ui.product.ProductCardFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.stub.liveState
import com.zenvalix.stream.adapters.ChatAdapter
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.view.BannerLiveView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(StubServerRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LiveTest {

    /**
     * Read when each test instance is made; because every test of the class gets this same server,
     * chat lines, chatters and streamState left by one test are still there in the next.
     */
    private val server = RunningServer.server
    private lateinit var activity: MainActivity

    @After
    fun stopApp() {
        // Runs after each test, whether it passed or failed, so every launch starts from a stopped
        // app.
        AppRun.stopApp()
    }

    /** Starts the app (not its first launch), signed in as [email] when given, with [link]. */
    private fun launch(link: String?, email: String? = null, password: String = "") {
        // Raised before the activity is built, so this start does not count as the first launch
        // that the Launcher test goes through.
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        // Signs in before any activity exists, so the live screen starts as that user; a false
        // result fails the test right away.
        if (email != null) assertTrue(AppRun.signIn(email, password))
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        // With no link, MainActivity gets its default intent and opens on the home page, which the
        // live-bar test relies on.
        activity = (if (intent != null) Robolectric.buildActivity(MainActivity::class.java, intent) else Robolectric.buildActivity(MainActivity::class.java)).setup().get()
    }

    /**
     * The fragment now in the main container, or null before one has been added.
     */
    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Waits for the live screen and for the hub's products in its list. */
    private fun live(): LiveStreamFragment {
        // The safe cast gives null until the live fragment is shown, and takeIf gives null while
        // it has no view yet, so the condition stays false instead of throwing until all three
        // product rows are laid out.
        assertTrue(AppRun.runUntil { (shown() as? LiveStreamFragment)?.takeIf { it.view != null }?.binding?.productsRecyclerView?.childCount == 3 })
        return shown() as LiveStreamFragment
    }

    /**
     * The popup window most recently shown by the application, which is the mini-player here; it
     * is null until a popup has been shown.
     */
    private val miniPlayer get() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    @Test
    fun liveShowsTheHubsStreamChatAndProductsWhoseCardOpens() {
        launch("pl.zenvalix://live")
        val live = live()
        // Waits for a chat line from the stub's seed data, which proves the chat has connected.
        assertTrue(AppRun.runUntil { "Czy botki są też w 38?" in AppRun.visibleTexts(activity) })
        assertEquals("Rabat -20% : LIVE20", live.binding.barInformation.text.toString())
        val stream = live.binding.videoView.player?.currentMediaItem?.localConfiguration?.uri.toString()
        // RunningServer sets zenvalix.liveUrl to the stub's own URL, so the player must point at
        // the stub's live/stream.m3u8.
        assertEquals(System.getProperty("zenvalix.liveUrl") + "live/stream.m3u8", stream)

        // A guest's tap on the comment field asks to sign in.
        val now = SystemClock.uptimeMillis()
        // A touch-down alone is enough for the login modal; the point at (1, 1) lies inside the
        // field.
        live.binding.commentInputEditText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.VISIBLE, live.binding.modalLogin.visibility)

        // Opens the second product; leaving the live screen for its card puts the stream into the
        // mini-player popup.
        live.binding.productsRecyclerView.getChildAt(1).performClick()
        assertTrue(AppRun.runUntil { shown() is ProductCardFragment && "Botki na obcasie" in AppRun.visibleTexts(activity) })
        assertTrue(miniPlayer.isShowing)
    }

    // One signed-in test: ChatManager, an object, keeps the UserRepository of the first Koin it met.
    @Test
    fun signedInUsersMessageGoesThroughTheHubToTheChatButABlankOneDoesNot() {
        launch("pl.zenvalix://live", "anna@example.com", "haslo123")
        val live = live()
        // Waits until the hub has registered Anna and the input row is visible, so the message is
        // not sent before the chat is ready.
        assertTrue(AppRun.runUntil { "Anna" in server.liveState.chatters && live.binding.input.visibility == View.VISIBLE })
        // Only messages after this count are looked at, since earlier tests can leave chat lines
        // on the shared server.
        val before = server.liveState.chat.size
        live.binding.commentInputEditText.setText("   ")
        live.binding.submitComment.performClick()
        // A blank message stays in the field, not cleared and not sent; the exact list checked
        // below shows it never reached the hub.
        assertEquals("   ", live.binding.commentInputEditText.text.toString())

        live.binding.commentInputEditText.setText("Poproszę rozmiar M")
        live.binding.submitComment.performClick()
        assertTrue("hub", AppRun.runUntil { server.liveState.chat.size > before })
        assertEquals(listOf("Poproszę rozmiar M"), server.liveState.chat.drop(before))
        // The hub's broadcast comes back to the screen's chat, with the sender's name.
        val chat = live.binding.recyclerView.adapter as ChatAdapter
        // The failure message includes the adapter's list, which shows what did arrive.
        assertTrue("chat ${chat.currentList}", AppRun.runUntil { chat.currentList.any { it.message == "Poproszę rozmiar M" && it.nickname == "Anna" } })
    }

    @Test
    fun homesLiveBarOpensTheLiveAndLeavingItKeepsTheMiniPlayer() {
        launch(null)
        // The home asks for the live bar when the shop's config (its live flag) is in: home again once it is.
        assertTrue(AppRun.runUntil { get<AppDataCollection>(AppDataCollection::class.java).appConfig != null })
        // A link that reaches the running app, as a device hands it on.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("pl.zenvalix://homepage")))
        var bar: BannerLiveView? = null
        assertTrue(AppRun.runUntil {
            // Searches the home's views again on every poll, because the bar may be added after
            // the first check.
            bar = (shown() as? HomePageFragment)?.view?.let { find(it) }
            // Either opening text counts, since the bar's title cycles between them.
            bar?.findViewById<TextView>(R.id.title)?.text?.let { it.startsWith("Jesteśmy na żywo") || it.startsWith("Kod LIVE20") } == true
        })
        bar!!.performClick()
        // The home's bar, taken off the screen, stops its cycle.
        val live = live()
        val left = bar!!.findViewById<TextView>(R.id.title).text.toString()
        // With a condition that is never true, this just lets the app run for two seconds; its
        // false result is ignored.
        AppRun.runUntil(2_000) { false }
        // After those two seconds the bar is off the window and its title is still the one it had,
        // which shows the cycle has stopped.
        assertTrue(!bar!!.isAttachedToWindow && bar!!.findViewById<TextView>(R.id.title).text.toString() == left)
        live.binding.close.performClick()
        // Closing the live screen leads back home with the stream still showing in the
        // mini-player.
        assertTrue(AppRun.runUntil { shown() is HomePageFragment && miniPlayer?.isShowing == true })
        val popup = miniPlayer.contentView
        assertTrue(popup.findViewById<PlayerView>(R.id.video_view).player != null)

        // A tap (no drag) on the mini-player, laid out in its window, brings the live screen back.
        assertTrue(AppRun.runUntil { AppRun.withinWindow(popup) })
        val (x, y) = popup.width / 2f to popup.height / 2f
        val now = SystemClock.uptimeMillis()
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // Down and up at the same point, 50 ms apart, count as a tap rather than a drag.
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        live()
        assertTrue(!miniPlayer.isShowing)
    }

    /** Waits until the live screen's player (as its view holds it) is ready, and gives it. */
    private fun readyPlayer(live: LiveStreamFragment): Player {
        // The player comes from the view's binding, so this also waits until the view has a player
        // at all.
        assertTrue(AppRun.runUntil { live.binding.videoView.player?.playbackState == Player.STATE_READY })
        return live.binding.videoView.player!!
    }

    @Test
    fun liveOnAirPlaysTheStubsStream() {
        launch("pl.zenvalix://live")
        val player = readyPlayer(live())
        assertEquals(null, player.playerError)
        // The stub records each request as its method and path.
        assertTrue("GET live/stream.m3u8" in server.requests)
    }

    @Test
    fun waitingLivePlaysTheWaitingClipInALoop() {
        // Set before launch so the screen gets this state on its first fetch; the finally block
        // puts 2 back even if an assertion fails, because the server outlives this test.
        server.liveState.streamState = 1
        try {
            launch("pl.zenvalix://live")
            val player = readyPlayer(live())
            assertEquals(null, player.playerError)
            // REPEAT_MODE_ONE makes the waiting clip play over and over.
            assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
            assertTrue("GET live/waiting.m3u8" in server.requests)
        } finally {
            server.liveState.streamState = 2
        }
    }

    /**
     * Depth-first search in child order that returns the first BannerLiveView it finds, or null if
     * there is none.
     */
    private fun find(view: View): BannerLiveView? = when (view) {
        is BannerLiveView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
