package com.zenvalix.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.zenvalix.AppRun
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.FirstLaunchActivity
import com.zenvalix.activity.main.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the launcher activity under Robolectric against the stub shop server. A first launch
 * shows the start screen, whose "continue" leads on, as a user would tap it. Prints the texts of the
 * screen reached and saves it as target/start-screen.png.
 */
@RunWith(StubServerRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Launcher {

    @Test
    fun start() {
        AppRun.awaitStartUp()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(activity).nextStartedActivity?.let { firstLaunch ->
            val startScreen = Robolectric.buildActivity(FirstLaunchActivity::class.java, firstLaunch).setup().get()
            settle(startScreen)
            println("Start screen: " + AppRun.visibleTexts(startScreen))
            startScreen.findViewById<View>(R.id.continueButton).performClick()
            activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(startScreen).nextStartedActivity).setup().get()
        }
        settle(activity)
        println("Screen: " + AppRun.visibleTexts(activity))

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
    }

    /** Lets the app run until its visible texts have stayed the same for two seconds. */
    private fun settle(activity: Activity) {
        var last = emptyList<String>()
        var since = System.currentTimeMillis()
        AppRun.runUntil(30_000) {
            val now = AppRun.visibleTexts(activity)
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since > 2_000
        }
    }
}
