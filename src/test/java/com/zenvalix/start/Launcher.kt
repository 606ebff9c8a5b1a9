package com.zenvalix.start

import android.graphics.Bitmap
import android.graphics.Canvas
import com.zenvalix.AppRun
import com.zenvalix.activity.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): launches the app's launcher activity under Robolectric against the shop's
 * stand-in server, prints the texts the screen shows and saves a screenshot in target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        AppRun.server
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.window.decorView
        AppRun.runUntil(seconds = 15) { false }
        println("== Screen: ${activity.supportFragmentManager.fragments.lastOrNull()?.javaClass?.simpleName}")
        AppRun.visibleTexts(content).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(content.width.coerceAtLeast(1), content.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        content.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: target/start-screen.png")
        println("== Requests: ${AppRun.server.requests}")
    }
}
