package com.zenvalix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvalix.stub.ShopStubServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's side of a run: the shop's stand-in server on this machine, the app's API setting
 * pointed at it, and a main looper that is let run while the app's background work answers.
 */
object AppRun {

    val server: ShopStubServer by lazy {
        ShopStubServer().also { System.setProperty("zenvalix.apiUrl", it.start()) }
    }

    /** Runs the main looper until [done] holds or [seconds] pass; gives whether it held. */
    fun runUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The texts of the views shown under [root], in layout order. */
    fun visibleTexts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        root is ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
