/*
 * Shows a floating, draggable mini video player over an activity using a PopupWindow, driven by a
 * PlayerManager and by ChatManager's stream status. showPopup is the entry point: it does nothing
 * unless the companion flag showMiniPlayer is set, registers a ChatManager listener that restarts
 * playback when the stream status changes, then either re-shows the existing popup or builds a new
 * one. The popup's position lives in popupX and popupY, which stay set across dismissals and are
 * changed by the touch listener. A tap with no movement closes the popup and sends the LIVE
 * deeplink event, while a drag snaps the popup to the nearest side and to the top or bottom when
 * released.
 */
package com.zenvalix.stream

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.zenvalix.R
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.stream.interfaces.ChatListener
import com.zenvalix.stream.interfaces.PlayerListener
import com.zenvalix.stream.model.ChatMessage
import com.zenvalix.stream.model.DiscountCodeUpdate
import com.zenvalix.stream.model.Product
import com.zenvalix.stream.model.StatusChatResponse
import com.zenvalix.stream.model.StatusStream
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import kotlin.math.roundToInt

/**
 * Holds at most one popup; a null popupWindow means none is built, and showPopup uses that to
 * choose between re-showing and building.
 */
class LiveMiniPlayerManager(private val activity: Activity, private val rootLayout: ViewGroup) {
    private var popupWindow: PopupWindow? = null
    private var popupView: View? = null

    /**
     * Screen coordinates of the popup's top-left corner; 0,0 counts as unset, so
     * showFloatingWindow then places the popup in the bottom-right corner.
     */
    private var popupX = 0
    private var popupY = 0

    /**
     * Popup size and edge margin are converted from dp to pixels with the system display metrics;
     * at density 2.0, 115dp gives 230 px wide and 205dp gives 410 px high.
     */
    private val sizeLiveW = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115f, Resources.getSystem().displayMetrics).roundToInt()
    private val sizeLiveH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205f, Resources.getSystem().displayMetrics).roundToInt()
    private val sizeLivePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).roundToInt()

    /**
     * Each newly built ExoPlayer is attached to the popup's PlayerView; while popupView is null
     * the player stays unattached.
     */
    private val playerManager = PlayerManager(object : PlayerListener {
        override fun onSetPlayer(player: ExoPlayer) {
            val video = popupView?.findViewById<PlayerView>(R.id.video_view)
            video?.player = player
            video?.keepScreenOn = true
        }
    })

    fun showPopup() {
        // Nothing is shown unless the flag was set elsewhere, and hidePopup clears it by default.
        if(!showMiniPlayer) return

        // The context must be stored before any resetExoPlayer call, because PlayerManager builds
        // its players from it.
        playerManager.init(activity)
        // Replaces any previous ChatManager listener; only stream status changes are acted on,
        // restarting playback on the UI thread while a popup exists.
        ChatManager.listener = object : ChatListener {
            override fun onSetBanner(item: DiscountCodeUpdate) {}
            override fun onAddChatMessage(item: ChatMessage) {}
            override fun onShowErrorToast(msg: String) {}
            override fun onSetProductsList(list: List<Product>) {}
            override fun onRemoveMessage(id: Int) {}
            override fun onInitializeChat(status: StatusChatResponse) {}

            override fun onInitializePlayer(statusStream: StatusStream) {
                activity.runOnUiThread {
                    if (popupWindow != null) resetExoPlayer(statusStream)
                }
            }

        }

        //open popup
        if (popupWindow!=null) {
            // An existing popup is reused: playback restarts with ChatManager's current status and
            // the popup reopens at the last position.
            resetExoPlayer()
            popupWindow!!.showAtLocation(rootLayout, Gravity.NO_GRAVITY, popupX, popupY)
        } else showFloatingWindow()
    }

    private fun showFloatingWindow() {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = inflater.inflate(R.layout.floating_live_layout, null)

        // Tworzymy obiekt PopupWindow
        popupWindow = PopupWindow(popupView, sizeLiveW, sizeLiveH, false).apply {
            // Any dismissal, including the one in hidePopup, releases the player along with the
            // popup.
            setOnDismissListener {
                playerManager.releasePlayer()
            }
        }

        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Size of the default display; the touch listener keeps these values for snapping.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val screenWidth = size.x
        val screenHeight = size.y

        // On a 1080 x 2340 screen at density 2.0 (a 230 x 410 px popup with a 24 px margin), the
        // start point is x = 826, y = 1906.
        if (popupX == 0 && popupY == 0) {
            // Ustalamy początkowe współrzędne tak, aby pojawiły się w prawym dolnym rogu, uwzględniając rozmiar popupa
            popupX = screenWidth - sizeLiveW - sizeLivePadding
            popupY = screenHeight - sizeLiveH - sizeLivePadding
        }

        // Playback is set up before the popup is shown; the PlayerView is already inflated, so
        // onSetPlayer can attach to it.
        resetExoPlayer()

        // Dodajemy obsługę zdarzenia dotknięcia
        setupTouchListener(screenWidth, screenHeight)

        // Pokazanie popupa z tymi współrzędnymi po zbudowaniu widoku
        rootLayout.post {
            // Posted so that it runs after layout; showing is skipped when the activity is
            // finishing or its window has no token yet.
            if (!activity.isFinishing &&
                activity.window?.decorView?.windowToken != null) {
                popupWindow?.showAtLocation(rootLayout, Gravity.NO_GRAVITY, popupX, popupY)
            }
        }

        val btnClose = popupView?.findViewById<ImageView>(R.id.close_button)
        btnClose?.setOnClickListener { hidePopup() }
    }

    /**
     * Stops chat and sets showMiniPlayer to the argument (false unless told otherwise), so later
     * showPopup calls do nothing; dropping the popup makes the next show rebuild it.
     */
    fun hidePopup(show: Boolean = false) {
        ChatManager.stop()
        showMiniPlayer = show
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun resetExoPlayer( statusStream : StatusStream?=null ) {
        // A status passed in from the chat listener takes priority; otherwise the last status
        // ChatManager holds is used.
        val status = statusStream?: ChatManager.statusStream
        // Any status other than DISABLED goes to PlayerManager, which picks the media; DISABLED
        // only shows the overlay and leaves the current player as it is.
        if(status != StatusStream.DISABLED) {
            popupView?.findViewById<FrameLayout?>(R.id.modal_disable_stream)?.hide()
            playerManager.initializePlayer( status )
        } else {
            popupView?.findViewById<FrameLayout?>(R.id.modal_disable_stream)?.show()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener(screenWidth: Int, screenHeight: Int) {
        // Each move adds only the change since the previous event's raw touch point.
        var lastRawX = 0f
        var lastRawY = 0f
        // Set once a move produces a nonzero pixel change, so ACTION_UP can tell a tap from a
        // drag.
        var isDragging = false

        popupView?.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    isDragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Fractions are truncated toward zero while lastRaw still moves to the exact
                    // point, so sub-pixel motion is not carried into later moves.
                    val deltaX = (event.rawX - lastRawX).toInt()
                    val deltaY = (event.rawY - lastRawY).toInt()

                    if (deltaX != 0 || deltaY != 0) {
                        isDragging = true
                    }

                    // No clamping happens while moving; ACTION_UP snaps the popup to an edge.
                    popupX += deltaX
                    popupY += deltaY

                    // Aktualizowanie pozycji popupu
                    popupWindow?.update(popupX, popupY, -1, -1, true)

                    lastRawX = event.rawX
                    lastRawY = event.rawY

                    true
                }

                MotionEvent.ACTION_UP -> {
                    // A touch with no pixel movement counts as a tap: the popup is closed and the
                    // LIVE deeplink event is sent.
                    if (!isDragging) {
                        hidePopup()
                        NavHelper.endpoint(DeeplinkEndpoints.LIVE).sendEvent()
                    }

                    val positionTopToolbar = activity.resources.getDimension(R.dimen.toolbar_height).toInt()

                    // Automatyczne zatrzymanie po prawej lub lewej stronie
                    popupX = if (popupX + view.width / 2 < screenWidth / 2) {
                        // Zatrzymanie po lewej stronie
                        sizeLivePadding
                    } else {
                        // Zatrzymanie po prawej stronie
                        screenWidth - view.width -  sizeLivePadding
                    }

                    // Snapping compares the popup's centre with the screen midlines; with
                    // screenHeight 2340, a 410 px popup at y = 900 has its centre at 1105, which
                    // is below 1170, so it goes to three margins plus the toolbar height.
                    popupY = if (popupY + view.height / 2 < screenHeight / 2) {
                        // Zatrzymanie u góry, pod paskiem narzędzi
                        sizeLivePadding*3 + positionTopToolbar
                    } else {
                        // Zatrzymanie na dole
                        screenHeight - view.height -  sizeLivePadding
                    }

                    // Aktualizowanie pozycji popupu
                    popupWindow?.update(popupX, popupY, -1, -1, true)
                    // Returning true for each handled event keeps the rest of the gesture coming
                    // to this listener.
                    true
                }

                else -> false
            }
        }
    }

    companion object {
        /**
         * A process-wide flag shared by every instance; showPopup acts only while it is true.
         */
        var showMiniPlayer = false
    }
}
